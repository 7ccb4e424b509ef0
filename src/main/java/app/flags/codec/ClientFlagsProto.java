package app.flags.codec;

/**
 * Message holding an int flag and a long flag, each with a presence bit.
 */
public final class ClientFlagsProto extends GeneratedMessage<ClientFlagsProto, ClientFlagsProto.Builder> implements MessageOrBuilder
{
	/**
	 * The second flag value.
	 */
	private long flagTwo;

	/**
	 * The first flag value.
	 */
	private int flagOne;

	// Presence bits of the flags.
	private int bitField;


	public static final class Builder
			extends GeneratedMessage.Builder< ClientFlagsProto, Builder> implements MessageOrBuilder
	{
		public Builder()
		{
			super( ClientFlagsProto.getDefaultInstance() );
		}
	}

	/**
	 * Sets the flag value, which also indicates its presence in the entity.
	 * @param instance The entity whose flag is to be set.
	 * @param value The value to assign the first flag.
	 */
	public static void setFlagOne(ClientFlagsProto instance, int value)
	{
		instance.bitField |= 0x1;
		instance.flagOne = value;
	}

	/**
	 * Sets the second flag value, which also indicates its presence in the entity.
	 * @param instance The entity whose flag is to be set.
	 * @param value The value to assign the second flag.
	 */
	public static void setFlagTwo( ClientFlagsProto instance, long value )
	{
		instance.bitField |= 0x2;

		instance.flagTwo = value;
	}

	/**
	 * @return Whether {@link ClientFlagsProto#flagOne} is present.
	 */
	public final boolean hasFlagOne()
	{
		return ( bitField & 0x1 ) != 0;
	}

	public final int getFlagOne()
	{
		return this.flagOne;
	}

	public final boolean hasFlagTwo()
	{
		return ( bitField & 0x2 ) != 0;
	}

	public final long getFlagTwo()
	{
		return this.flagTwo;
	}

	/**
	 * @return a new builder based on the default instance.
	 */
	public static Builder newBuilder()
	{
		return DEFAULT_INSTANCE.createBuilder();
	}

	private static ClientFlagsProto DEFAULT_INSTANCE;

	public static ClientFlagsProto getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}

	static
	{
		ClientFlagsProto defaultInstance = new ClientFlagsProto();

		DEFAULT_INSTANCE = defaultInstance;

		GeneratedMessage.registerDefaultInstance( ClientFlagsProto.class, defaultInstance );
	}

	@Override
	public final Object dynamicMethod( int method, Object arg0, Object arg1 )
	{
		switch ( MethodSwitchMap.CASES[method - 1] )
		{
			case 1:
			{
				return new ClientFlagsProto();
			}
			case 2:
			{
				return new ClientFlagsProto.Builder();
			}
			case 3:
			{
				Object[] protoData =
				{
						"", "", ""
				};

				ClientFlagsProto defaultInstance = DEFAULT_INSTANCE;

				return new RawMessageInfo(defaultInstance, "", protoData );
			}
			case 4:
			{
				return DEFAULT_INSTANCE;
			}
			case 5:
			{
				Parser<ClientFlagsProto> parser = PARSER;

				if ( parser == null )
				{
					synchronized ( ClientFlagsProto.class )
					{
						parser = PARSER;

						if ( parser == null )
						{
							parser = new GeneratedMessage.DefaultInstanceParser<>(DEFAULT_INSTANCE);

							PARSER = parser;
						}
					}
				}

				return parser;
			}
			case 6:
			{
				return (byte) 1;
			}
			case 7:
			{
				return null;
			}
			default:
			{
				throw new UnsupportedOperationException();
			}
		}
	}

	private static volatile Parser<ClientFlagsProto> PARSER;

}
