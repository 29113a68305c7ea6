package unnamed

/** The input a processor node works on. */
interface ProcessorInput
