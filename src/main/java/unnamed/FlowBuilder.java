package unnamed;

public interface FlowBuilder extends ValueStream {

    // Bits of mask select the defaults for context, capacity and overflow policy
    static ValueStream withDefaults(FlowBuilder builder, ContextPart context, int capacity, OverflowPolicy policy, int mask) {
        // Bit 1 picks the empty context, bit 2 capacity -3, bit 4 SUSPEND; mask 6 keeps only the
        // caller's context.
        return builder.withOptions((mask & 1) != 0 ? EmptyContext.INSTANCE : context, (mask & 2) != 0 ? -3 : capacity, (mask & 4) != 0 ? OverflowPolicy.SUSPEND : policy);
    }

    ValueStream withOptions(ExecutionContext context, int capacity, OverflowPolicy policy);

}
