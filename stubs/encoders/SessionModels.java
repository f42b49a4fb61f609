// Stand-in for the firebase-sessions models that the copied encoders (encoders/*) read.
package encoders;

final class AppInfo {
  String packageName, versionName, appBuildVersion, deviceManufacturer;
}

final class Event {
  Object eventType, sessionData, applicationInfo;
}

final class Settings2 {
  Object performance, crashlytics;
  double sessionSamplingRate;
}
