package unnamed

/** What starting and finishing a service ends with. */
interface ServiceResult
