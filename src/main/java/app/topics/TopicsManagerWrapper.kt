package app.topics

import android.adservices.topics.TopicsManager
import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("ClassVerificationFailure", "NewApi")
class TopicsManagerWrapper(context: Context) :
    TopicsApi(context.getSystemService(TopicsManager::class.java))
