package app.style


object ColorPresets {
    private val White: Int = -0x1

    private val Red: Int = -0x010000

    val colorGroups: List<ColorGroup> = listOf(
        ColorGroup(listOf(1)),
        ColorGroup(
            listOf(
                -56534, -146940, -6500315,
                -15812902, -4390657
            )
        ),
        ColorGroup(listOf(-2802, -497664)),
        ColorGroup(listOf(-26923, -4297729)),
        ColorGroup(listOf(-7143779, -16725505)),
        ColorGroup(listOf(Red)),
        ColorGroup(listOf(-6553600)),
        ColorGroup(listOf(-4587520)),
        ColorGroup(listOf(-41121)),
        ColorGroup(listOf(-24673)),
        ColorGroup(listOf(-327936)),
        ColorGroup(listOf(-34304)),
        ColorGroup(listOf(-18432)),
        ColorGroup(listOf(-196767)),
        ColorGroup(listOf(-65581)),
        ColorGroup(listOf(-14558435)),
        ColorGroup(listOf(-16296187)),
        ColorGroup(listOf(-15032000)),
        ColorGroup(listOf(-8388864)),
        ColorGroup(listOf(-3604537)),
        ColorGroup(listOf(-16711681)),
        ColorGroup(listOf(-16758785)),
        ColorGroup(listOf(-16731393)),
        ColorGroup(listOf(-7931649)),
        ColorGroup(listOf(-3146497)),
        ColorGroup(listOf(-65307)),
        ColorGroup(listOf(-6750070)),
        ColorGroup(listOf(-3669836)),
        ColorGroup(listOf(-32526)),
        ColorGroup(listOf(-14855)),
        ColorGroup(listOf(-5990913)),
        ColorGroup(listOf(-14417665)),
        ColorGroup(listOf(-9874945)),
        ColorGroup(listOf(-3028225)),
        ColorGroup(listOf(-1580033)),
        ColorGroup(listOf(-16777216)),
        ColorGroup(listOf(-9013642)),
        ColorGroup(listOf(-5329234)),
        ColorGroup(listOf(-1907998)),
        ColorGroup(listOf(White))
    )

    val alternateColorGroups: List<ColorGroup> = listOf(
        ColorGroup(listOf(1)),
        ColorGroup(listOf(-65536)),
        ColorGroup(listOf(-327936)),
        ColorGroup(listOf(-14558435)),
        ColorGroup(listOf(-16711681)),
        ColorGroup(listOf(-65307)),
        ColorGroup(listOf(-5990913)),
        ColorGroup(listOf(-16777216)),
        ColorGroup(
            listOf(
                -56534, -146940, -6500315,
                -15812902, -4390657
            )
        ),
        ColorGroup(listOf(-6553600)),
        ColorGroup(listOf(-34304)),
        ColorGroup(listOf(-16296187)),
        ColorGroup(listOf(-16758785)),
        ColorGroup(listOf(-6750070)),
        ColorGroup(listOf(-14417665)),
        ColorGroup(listOf(-9013642)),
        ColorGroup(listOf(-2802, -497664)),
        ColorGroup(listOf(-4587520)),
        ColorGroup(listOf(-18432)),
        ColorGroup(listOf(-15032000)),
        ColorGroup(listOf(-16731393)),
        ColorGroup(listOf(-3669836)),
        ColorGroup(listOf(-9874945)),
        ColorGroup(listOf(-5329234)),
        ColorGroup(listOf(-26923, -4297729)),
        ColorGroup(listOf(-41121)),
        ColorGroup(listOf(-196767)),
        ColorGroup(listOf(-8388864)),
        ColorGroup(listOf(-7931649)),
        ColorGroup(listOf(-32526)),
        ColorGroup(listOf(-3028225)),
        ColorGroup(listOf(-1907998)),
        ColorGroup(listOf(-7143779, -16725505)),
        ColorGroup(listOf(-24673)),
        ColorGroup(listOf(-65581)),
        ColorGroup(listOf(-3604537)),
        ColorGroup(listOf(-3146497)),
        ColorGroup(listOf(-14855)),
        ColorGroup(listOf(-1580033)),
        ColorGroup(listOf(White))
    )

    val colorPairs: List<PurchaseEvent> = listOf(
        PurchaseEvent(1, 0),
        PurchaseEvent(-16250872, -14540254),
        PurchaseEvent(-3487030, -4802890),
        PurchaseEvent(-8750470, -10921639),
        PurchaseEvent(-12369085, -13421773),
        PurchaseEvent(-14863324, -15522535),
        PurchaseEvent(-12699866, -13818086),
        PurchaseEvent(-12178388, -13295584),
        PurchaseEvent(-13748421, -14801624),
        PurchaseEvent(-12242621, -13492176),
        PurchaseEvent(-13948110, -15066593),
        PurchaseEvent(-13224382, -14737623),
        PurchaseEvent(-10921621, -12895404),
        PurchaseEvent(-7434583, -9605732),
        PurchaseEvent(-4605483, -8553047)
    )

}
