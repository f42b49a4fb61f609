package app.style

import android.graphics.Color
import rb.ListUtils

object ColorPresets {
    private val White: Int = -0x1

    private val Red: Int = -0x010000

    val colorGroups: List<ColorGroup> = ListUtils.listOfAll(
        ColorGroup(ListUtils.listOfOne(1)),
        ColorGroup(
            ListUtils.listOfAll(
                -56534, -146940, -6500315,
                -15812902, -4390657
            )
        ),
        ColorGroup(ListUtils.listOfAll(-2802, -497664)),
        ColorGroup(ListUtils.listOfAll(-26923, -4297729)),
        ColorGroup(ListUtils.listOfAll(-7143779, -16725505)),
        ColorGroup(ListUtils.listOfOne(Red)),
        ColorGroup(ListUtils.listOfOne(-6553600)),
        ColorGroup(ListUtils.listOfOne(-4587520)),
        ColorGroup(ListUtils.listOfOne(-41121)),
        ColorGroup(ListUtils.listOfOne(-24673)),
        ColorGroup(ListUtils.listOfOne(-327936)),
        ColorGroup(ListUtils.listOfOne(-34304)),
        ColorGroup(ListUtils.listOfOne(-18432)),
        ColorGroup(ListUtils.listOfOne(-196767)),
        ColorGroup(ListUtils.listOfOne(-65581)),
        ColorGroup(ListUtils.listOfOne(-14558435)),
        ColorGroup(ListUtils.listOfOne(-16296187)),
        ColorGroup(ListUtils.listOfOne(-15032000)),
        ColorGroup(ListUtils.listOfOne(-8388864)),
        ColorGroup(ListUtils.listOfOne(-3604537)),
        ColorGroup(ListUtils.listOfOne(Color.CYAN)),
        ColorGroup(ListUtils.listOfOne(-16758785)),
        ColorGroup(ListUtils.listOfOne(-16731393)),
        ColorGroup(ListUtils.listOfOne(-7931649)),
        ColorGroup(ListUtils.listOfOne(-3146497)),
        ColorGroup(ListUtils.listOfOne(-65307)),
        ColorGroup(ListUtils.listOfOne(-6750070)),
        ColorGroup(ListUtils.listOfOne(-3669836)),
        ColorGroup(ListUtils.listOfOne(-32526)),
        ColorGroup(ListUtils.listOfOne(-14855)),
        ColorGroup(ListUtils.listOfOne(-5990913)),
        ColorGroup(ListUtils.listOfOne(-14417665)),
        ColorGroup(ListUtils.listOfOne(-9874945)),
        ColorGroup(ListUtils.listOfOne(-3028225)),
        ColorGroup(ListUtils.listOfOne(-1580033)),
        ColorGroup(ListUtils.listOfOne(Color.BLACK)),
        ColorGroup(ListUtils.listOfOne(-9013642)),
        ColorGroup(ListUtils.listOfOne(-5329234)),
        ColorGroup(ListUtils.listOfOne(-1907998)),
        ColorGroup(ListUtils.listOfOne(White))
    )

    val alternateColorGroups: List<ColorGroup> = ListUtils.listOfAll(
        ColorGroup(ListUtils.listOfOne(1)),
        ColorGroup(ListUtils.listOfOne(Red)),
        ColorGroup(ListUtils.listOfOne(-327936)),
        ColorGroup(ListUtils.listOfOne(-14558435)),
        ColorGroup(ListUtils.listOfOne(Color.CYAN)),
        ColorGroup(ListUtils.listOfOne(-65307)),
        ColorGroup(ListUtils.listOfOne(-5990913)),
        ColorGroup(ListUtils.listOfOne(Color.BLACK)),
        ColorGroup(
            ListUtils.listOfAll(
                -56534, -146940, -6500315,
                -15812902, -4390657
            )
        ),
        ColorGroup(ListUtils.listOfOne(-6553600)),
        ColorGroup(ListUtils.listOfOne(-34304)),
        ColorGroup(ListUtils.listOfOne(-16296187)),
        ColorGroup(ListUtils.listOfOne(-16758785)),
        ColorGroup(ListUtils.listOfOne(-6750070)),
        ColorGroup(ListUtils.listOfOne(-14417665)),
        ColorGroup(ListUtils.listOfOne(-9013642)),
        ColorGroup(ListUtils.listOfAll(-2802, -497664)),
        ColorGroup(ListUtils.listOfOne(-4587520)),
        ColorGroup(ListUtils.listOfOne(-18432)),
        ColorGroup(ListUtils.listOfOne(-15032000)),
        ColorGroup(ListUtils.listOfOne(-16731393)),
        ColorGroup(ListUtils.listOfOne(-3669836)),
        ColorGroup(ListUtils.listOfOne(-9874945)),
        ColorGroup(ListUtils.listOfOne(-5329234)),
        ColorGroup(ListUtils.listOfAll(-26923, -4297729)),
        ColorGroup(ListUtils.listOfOne(-41121)),
        ColorGroup(ListUtils.listOfOne(-196767)),
        ColorGroup(ListUtils.listOfOne(-8388864)),
        ColorGroup(ListUtils.listOfOne(-7931649)),
        ColorGroup(ListUtils.listOfOne(-32526)),
        ColorGroup(ListUtils.listOfOne(-3028225)),
        ColorGroup(ListUtils.listOfOne(-1907998)),
        ColorGroup(ListUtils.listOfAll(-7143779, -16725505)),
        ColorGroup(ListUtils.listOfOne(-24673)),
        ColorGroup(ListUtils.listOfOne(-65581)),
        ColorGroup(ListUtils.listOfOne(-3604537)),
        ColorGroup(ListUtils.listOfOne(-3146497)),
        ColorGroup(ListUtils.listOfOne(-14855)),
        ColorGroup(ListUtils.listOfOne(-1580033)),
        ColorGroup(ListUtils.listOfOne(White))
    )

    val colorPairs: List<PurchaseEvent> = ListUtils.listOfAll(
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
