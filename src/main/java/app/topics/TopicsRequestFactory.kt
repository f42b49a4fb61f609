package app.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager
import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("ClassVerificationFailure", "NewApi")
class TopicsRequestFactory(context: Context) :
    TopicsApi(context.getSystemService(TopicsManager::class.java)) {
    override fun toPlatformRequest(request: TopicsRequest): GetTopicsRequest {
        return GetTopicsRequest.Builder()
            .setAdsSdkName(request.adsSdkName)
            .setShouldRecordObservation(request.shouldRecordObservation)
            .build()
    }
}
