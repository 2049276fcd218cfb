/*
 * Creates a CallSessionImpl whose capacity is Sizes.bytesFor(kind * 2); for example, kind 3 gives
 * bytesFor(6).
 */
package unnamed;

public final class ProducerFactory implements SessionFactory {

  @Override
  public final CallSession createSession(int kind) {
    var session = new CallSessionImpl();
    var capacity = kind * 2;
    var bytes = Sizes.bytesFor(capacity);
    session.setCapacity(bytes);
    return session;
  }
}
