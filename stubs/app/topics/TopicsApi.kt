// Stand-in for androidx.privacysandbox.ads' TopicsManagerImplCommon, as far as the copied app/topics classes use it.
package app.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager

open class TopicsApi(protected val topicsManager: TopicsManager?) {
    open fun toPlatformRequest(request: TopicsRequest): GetTopicsRequest =
        GetTopicsRequest.Builder().setAdsSdkName(request.adsSdkName).build()
}
