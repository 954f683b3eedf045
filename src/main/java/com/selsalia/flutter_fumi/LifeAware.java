package com.selsalia.flutter_fumi;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.service.ServiceAware;

/** The engine, activity and service lifecycle calls in one type. */
public interface LifeAware extends FlutterPlugin, ActivityAware, ServiceAware {
}
