package dispatch

import androidx.datastore.preferences.protobuf.n_2

object DefaultInstance : n_2()
