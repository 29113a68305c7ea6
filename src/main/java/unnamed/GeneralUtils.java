/*
 * Static helpers used across the program. They cover string concatenation and formatting,
 * one-entry map builders, surface combination list builders, trace timing, and lazy value
 * creation. They also release several kinds of resources by checking the runtime type in a fixed
 * order. The exception factories return their exception, and the caller must throw it.
 */
package unnamed;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.os.Trace;

import java.lang.annotation.Annotation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class GeneralUtils implements SharedContract {

    /**
     * Returns quietly for null and calls NonNullFailure.raise for any other value.
     */
    public static void throwIfNotNull(Object value) {
        if (value == null) {
            return;
        }
        NonNullFailure.raise();
    }
    public static void doNothing() {
    }

    /**
     * Example: expected 3, count 2 and binaryData false give (1237 + 3) * 2 = 2480, because
     * Boolean.hashCode is 1237 for false and 1231 for true. The product wraps on int overflow.
     */
    public static int combineHash(int expected, int count, boolean binaryData) {
        return (Boolean.hashCode(binaryData) + expected) * count;
    }

    /**
     * Ends the current trace section, so a matching Trace.beginSection must have run on this
     * thread. startNanos must come from SystemClock.elapsedRealtimeNanos for the difference to be
     * the elapsed time.
     */
    public static long endTraceAndElapsedSince(long startNanos) {
        Trace.endSection();
        return SystemClock.elapsedRealtimeNanos() - startNanos;
    }

    /**
     * Both launch helpers pass their arguments unchanged to an initializer object and return
     * whatever Lazies.of builds from it.
     */
    public static LazyValue launchFlow(ProviderHolder engine, InitBlock block, int startIndex) {
        return Lazies.of(new HolderInitializer(engine, block, startIndex, (byte) 0));
    }

    public static LazyValue launchAsync(OnceSource closedOnce,int startIndex) {
        return Lazies.of(new OnceInitializer(closedOnce,startIndex));
    }

    /**
     * Stores the filled combination in the list and returns a new one for the caller to fill next.
     */
    public static SurfaceCombination addAndCreate(ArrayList listToAddIn, SurfaceCombination headers) {
        listToAddIn.add(headers);
        return new SurfaceCombination();
    }

    /**
     * getClass makes a null value fail with NullPointerException. Otherwise a new
     * ClassCastException is returned, not thrown.
     */
    public static ClassCastException classCastFailure(Object value) {
        value.getClass();
        return new ClassCastException();
    }

    /**
     * Consumes one element from the iterator before building the exception.
     */
    public static ClassCastException nextClassCastFailure(Iterator iterator) {
        iterator.next().getClass();
        return new ClassCastException();
    }

    public static String concatIntString(int priority, String tag) {
        return new StringBuilder(tag).append(priority).toString();
    }

    /**
     * The pieces are joined out of parameter order: (5, "ab", "cd") yields "ab5cd".
     */
    public static String concatIntStrings(int length, String efgh, String abcd) {
        return new StringBuilder(efgh).append(length).append(abcd).toString();
    }

    public static String concatMixed(String prefix, int start, String part1, int part2) {
        return new StringBuilder(prefix).append(start).append(part1).append(part2).toString();
    }

    public static String concatTwo(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    public static String concatThree(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    public static String concatWithThrowable(String prefix, Throwable throwable, String part1, String part2) {
        return new StringBuilder(prefix).append(throwable).append(part1).append(part2).toString();
    }

    /**
     * Appends to the caller's builder, so its contents change, and returns the whole builder text,
     * not just the new part.
     */
    public static String appendIntAndString(StringBuilder builder, int priority, String tag) {
        builder.append(priority);
        builder.append(tag);
        return builder.toString();
    }

    public static String appendTwoStrings(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    /**
     * Only the first argsLength arguments reach the format. A larger argsLength pads the array
     * with nulls, and a negative one throws NegativeArraySizeException.
     */
    public static String formatInto(Object[] args, int argsLength, Locale locale, String format, StringBuilder builder) {
        builder.append(String.format(locale, format, Arrays.copyOf(args, argsLength)));
        return builder.toString();
    }

    public static StringBuilder newBuilderWith(String tag, String initialValue) {
        return new StringBuilder(tag).append(initialValue);
    }

    public static StringBuilder newBuilderWithThree(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    public static HashMap singletonMap(Class serviceClass, ServiceHandle handle) {
        HashMap serviceMap = new HashMap();
        serviceMap.put(serviceClass, handle);
        return serviceMap;
    }

    public static void emitMessage(SessionResult result, String message) {
        result.emit(new MessageEvent(message));
    }

    /**
     * Adds two entries: the given config first, then one built from the three parts.
     */
    public static void addPair(SurfaceCombination headers, SurfaceConfig eventSubId, StreamFormat capId, StreamSize name, SurfaceLimit contentType) {
        headers.add(eventSubId);
        headers.add(SurfaceConfigs.of(capId, name, contentType));
    }

    /**
     * Both entries share the same default limit; only the format and the size differ.
     */
    public static void addPairs(StreamFormat contentTypeId, StreamSize contentTypeLabel, SurfaceCombination headers, StreamFormat priority, StreamSize priorityLabel) {
        SurfaceLimit contentType = SurfaceDefaults.LIMIT;
        headers.add(SurfaceConfigs.of(contentTypeId, contentTypeLabel, contentType));
        headers.add(SurfaceConfigs.of(priority, priorityLabel, contentType));
    }

    public static void closeResource(AutoCloseable resource) throws Exception {
        // Types are tried in this order and the first match wins, so an object that is also an
        // ExecutorService is closed through close, not shutdown.
        if (resource instanceof AutoCloseable) {
            resource.close();
            return;
        }
        if (resource instanceof ExecutorService) {
            ExecutorService service = (ExecutorService) resource;
            // The shared common pool is never shut down and is left running.
            if (service != ForkJoinPool.commonPool()) {
                boolean terminated = service.isTerminated();
                if (!terminated) {
                    service.shutdown();
                    int signalled = 0;
                    // Waits in one-day slices until the service terminates. The first interrupt
                    // triggers shutdownNow once, and waiting then continues rather than giving up.
                    while (!terminated) {
                        try {
                            terminated = service.awaitTermination(1L, TimeUnit.DAYS);
                        } catch (InterruptedException e) {
                            if (signalled == 0) {
                                service.shutdownNow();
                                signalled = 1;
                            }
                        }
                    }
                    // Once termination is reached, the swallowed interrupt is restored on the
                    // thread so callers can still see it.
                    if (signalled != 0) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            return;
        }
        if (resource instanceof TypedArray) {
            ((TypedArray) resource).recycle();
            return;
        }
        if (resource instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) resource).release();
            return;
        }
        if (resource instanceof MediaDrm) {
            ((MediaDrm) resource).release();
            return;
        }
        // Any other type ends in Errors.unsupportedType.
        Errors.unsupportedType();
    }

    /**
     * Uses the same type checks and shutdown steps as closeResource. Any Throwable, including a
     * checked one from close, is rethrown unchanged through sneakyThrow instead of being declared.
     */
    public static void closeQuietly(Object resource) {
        try {
            if (resource instanceof AutoCloseable) {
                ((AutoCloseable) resource).close();
                return;
            }
            if (resource instanceof ExecutorService) {
                ExecutorService service = (ExecutorService) resource;
                if (service != ForkJoinPool.commonPool()) {
                    boolean terminated = service.isTerminated();
                    if (!terminated) {
                        service.shutdown();
                        int signalled = 0;
                        while (!terminated) {
                            try {
                                terminated = service.awaitTermination(1L, TimeUnit.DAYS);
                            } catch (InterruptedException e) {
                                if (signalled == 0) {
                                    service.shutdownNow();
                                    signalled = 1;
                                }
                            }
                        }
                        if (signalled != 0) {
                            Thread.currentThread().interrupt();
                        }
                    }
                }
                return;
            }
            if (resource instanceof TypedArray) {
                ((TypedArray) resource).recycle();
                return;
            }
            if (resource instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever) resource).release();
                return;
            }
            if (resource instanceof MediaDrm) {
                ((MediaDrm) resource).release();
                return;
            }
            Errors.unsupportedType();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static RuntimeException encoderNotFound(Object value) {
        // The exception is returned, not thrown. value must be non-null, because its class name
        // goes into the message.
        return new IllegalArgumentException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }

    public static HashMap<Class<?>, Annotation> withAnnotation(Class<? extends Annotation> type, Annotation annotation) {
        HashMap<Class<?>, Annotation> properties = new HashMap<>();
        properties.put(type, annotation);
        return properties;
    }

    public static void doNothingElse() {
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is. The
        // RuntimeException return type lets callers write throw sneakyThrow(x), so the compiler
        // sees that path end.
        throw (T) thrown;
    }
}
