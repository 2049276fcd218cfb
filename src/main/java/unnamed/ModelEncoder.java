/*
 * Singleton encoder whose class setup binds Model to field specs 1 and 2; encode never writes
 * output and always throws.
 */
package unnamed;

public final class ModelEncoder implements Encoder {
  public final static ModelEncoder INSTANCE = new ModelEncoder();

  static {
    Registry.build(Registry.bind(Model.class, new FieldSpec(1, Visibility.DEFAULT)));
    Registry.build(Registry.bind(Model.class, new FieldSpec(2, Visibility.DEFAULT)));
  }

  @Override
  public final void encode(Object _value, Object _output) {
    throw Errors.create(_value);
  }
}
