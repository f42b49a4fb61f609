package jaltelor.led.scroller.ledbanner.activities

class SamsungPlayActivity : PlayActivity()
