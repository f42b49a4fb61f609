package iaperror

/** Why a purchase could not be made. */
class BillingError(val message: String?)
