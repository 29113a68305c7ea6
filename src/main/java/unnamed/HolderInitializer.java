package unnamed;

/** Runs the block on the instance the holder creates; the kind byte is not read. */
public final class HolderInitializer implements NoArgFunction {
    private final ProviderHolder engine;
    private final InitBlock block;
    private final int startIndex;

    public HolderInitializer(ProviderHolder engine, InitBlock block, int startIndex, byte kind) {
        this.engine = engine;
        this.block = block;
        this.startIndex = startIndex;
    }

    @Override
    public Object call() {
        return block.init(engine.create(), startIndex);
    }
}
