package jaltelor.led.scroller.ledbanner.activities

import jaltelor.led.scroller.ledbanner.service.LedWallpaperService

/**
 * 按当前配置处理实时壁纸
 * @param activity
 */
suspend fun updateLiveWallpaper(activity: NewMainActivity) {
        // Suspends while the style is built from the view model's current state.
        val currentPrefs = activity.mainViewModel.buildConfig()

        LedWallpaperService.setWallpaper(activity, currentPrefs)
}
