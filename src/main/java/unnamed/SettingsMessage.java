/*
 * Message type with a bit field, an items list and a label. It keeps one default instance, which
 * its static block creates and registers with LiteMessage.
 */
package unnamed;

public final class SettingsMessage extends LiteMessage implements MessageContract {
	private static final SettingsMessage DEFAULT_INSTANCE;
	private int bitField;
	private ProtoList items;
	private String label;

	static {
		SettingsMessage message = new SettingsMessage();
		DEFAULT_INSTANCE = message;
		LiteMessage.registerDefault(SettingsMessage.class, message);
	}

	public SettingsMessage() {
		ProtoArrayList emptyList = ProtoArrayList.empty;
		this.items = emptyList;
		this.label = "";
	}

	@Override
	public final Object dynamicMethod(int method, LiteMessage message) {
		// Dispatches on method minus one. Method 1 returns byte 1, 3 returns schema info over the
		// default instance, 4 a new message, 5 a builder seeded with the default, and 6 the
		// default itself; 2 and every other value return null.
		int methodIndex = method - 1;
		if (methodIndex != 0) {
			if (methodIndex != 2) {
				if (methodIndex != 3) {
					if (methodIndex != 4) {
						if (methodIndex != 5) {
							return null;
						}
						return DEFAULT_INSTANCE;
					}
					return new SettingsMessageBuilder(DEFAULT_INSTANCE);
				}
				return new SettingsMessage();
			}
			Object[] objects = {"", "", ""};
			return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
		}
		return (byte) 1;
	}
}
