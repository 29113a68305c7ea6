package unnamed

import android.content.Intent
import kotlin.reflect.KClass

/** The explicit Intent naming this component of the app. */
fun KClass<*>.mustComponentOf(): Intent = Intent(AppGlobals.context, java)
