package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The protocol-buffer tag of a field and how its number is encoded. */
@Retention(RetentionPolicy.RUNTIME)
public @interface ProtoTag {
    int tag();

    NumberEncoding intEncoding();
}
