package databinding

/** The guide screen's binding: its root is the one ViewPager2, held by [app.binding.ViewPagerBinding]. */
typealias ActivityGuideBinding = app.binding.ViewPagerBinding
