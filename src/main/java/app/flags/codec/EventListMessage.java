/*
 * Holds a name, a timestamp, a duration, an int flags field and a list of event messages, with
 * presence bits kept in bitField. The static setters change an instance directly, and the Builder
 * wraps an instance and calls them after its own check on isBuilt. The event list starts as the
 * shared empty list and is swapped for a mutable copy through ensureEventsMutable before any add,
 * set or remove. dynamicMethod answers numbered requests with a new message, a new builder,
 * message info, the default instance, a lazily made shared parser, the byte 1 or null.
 */
package app.flags.codec;

import java.util.Collections;
import java.util.List;

/**
 * Message holding a named list of events with a timestamp and a duration.
 */
public final class EventListMessage extends GeneratedMessage<EventListMessage, EventListMessage.Builder> implements MessageOrBuilder
{

	/**
	 * Presence bits: 0x1 name, 0x2 timestamp, 0x4 duration, 0x8 flags; setters only OR their bit
	 * in, so after setName and then setTimestamp bitField is 3.
	 */
	private int   bitField;
	private long  timestamp;
	private long  duration;
	private int flags;
	private MutableList<EventMessage> events;
	private String name;

	public EventListMessage()
	{
		// A new message shares the empty list instead of allocating one; every mutator makes a
		// mutable copy first.
		this.events = (MutableList<EventMessage>) (MutableList) ProtoArrayList.EMPTY;
		this.name = "";
	}

	public final boolean hasDuration()
	{
		return ( this.bitField & 4 ) != 0;
	}

	public final long getDuration()
	{
		return this.duration;
	}

	public final boolean hasFlags()
	{
		return ( this.bitField & 8 ) != 0;
	}

	public final int getFlags() {
		return this.flags;
	}

	public final int getEventCount()
	{
		return this.events.size();
	}

	public final EventMessage getEvent(int index)
	{
		return this.events.get(index);
	}

	public final String getName()
	{
		return this.name;
	}

	public final long getTimestamp()
	{
		return this.timestamp;
	}

	@Override
	public final Object dynamicMethod( int method, Object arg0, Object arg1)
	{
		// The 1-based method number is mapped through MethodSwitchMap.CASES to a case label; a
		// number outside that table throws ArrayIndexOutOfBoundsException, and a mapped value
		// other than 1 to 7 throws UnsupportedOperationException.
		switch ( MethodSwitchMap.CASES[method - 1] )
		{
			case 1:
			{
				return new EventListMessage();
			}
			case 2:
			{
				return new EventListMessage.Builder();
			}
			case 3:
			{
				Object[] protoData =
				{
						"", "", EventMessage.class, "", "", "", ""
				};

				EventListMessage auxiliaryEntity = DEFAULT_INSTANCE;

				return new RawMessageInfo( auxiliaryEntity, "", protoData);
			}
			case 4:
			{
				return DEFAULT_INSTANCE;
			}
			case 5:
			{
				Parser<EventListMessage> parser = PARSER;

				if ( parser == null )
				{
					// Double-checked creation of the shared parser.
					synchronized ( EventListMessage.class )
					{
						// Read again under the lock so that racing threads create only one parser;
						// PARSER is volatile, so other threads see the stored parser.
						parser = PARSER;

						if ( parser == null )
						{
							PARSER = parser = new GeneratedMessage.DefaultInstanceParser<>(DEFAULT_INSTANCE);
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

	public final List<EventMessage> getEventsList()
	{
		return this.events;
	}

	public static final class Builder
			extends GeneratedMessage.Builder<EventListMessage, Builder> implements MessageOrBuilder
	{
		public Builder()
		{
			super( EventListMessage.getDefaultInstance() );
		}

		public final Builder setName(String name)
		{
			// When isBuilt is set, copyOnWrite runs before the change and the flag is cleared, so
			// further changes skip the copy.
			if ( this.isBuilt )
			{
				copyOnWrite();

				this.isBuilt = false;
			}

			EventListMessage.setName( this.instance, name);

			return this;
		}

		public final int getEventCount()
		{
			return this.instance.getEventCount();
		}

		public final EventMessage getEvent(int index) {
			return this.instance.getEvent(index);
		}

		public final Builder setEvent( int index, EventMessage event )
		{
			if ( this.isBuilt )
			{
				copyOnWrite();

				this.isBuilt = false;
			}

			EventListMessage.setEvent(this.instance, index, event);

			return this;
		}

		public final Builder addEvent(EventMessage.Builder builder)
		{
			if ( this.isBuilt )
			{
				copyOnWrite();
				this.isBuilt = false;
			}

			// The nested builder is built at this point and its result is what gets stored.
			EventListMessage.addEvent(this.instance, builder.build());

			return this;
		}

		public final Builder removeEvent(int index)
		{
			if ( this.isBuilt )
			{
				copyOnWrite();
				this.isBuilt = false;
			}

			EventListMessage.removeEvent( this.instance, index );

			return this;
		}

		public final Builder setTimestamp(long timestampMs)
		{
			if ( this.isBuilt )
			{
				copyOnWrite();
				this.isBuilt = false;
			}

			EventListMessage.setTimestamp(this.instance, timestampMs);

			return this;
		}

		public final String getName()
		{
			return this.instance.getName();
		}

		public final long getTimestamp()
		{
			return this.instance.getTimestamp();
		}

		public final long getDuration()
		{
			return this.instance.getDuration();
		}

		public final List<EventMessage> getEventsList() {
			// Callers cannot change the event list through the returned view.
			return Collections.unmodifiableList(this.instance.getEventsList());
		}


	}
	public static EventListMessage.Builder newBuilder()
	{
		return DEFAULT_INSTANCE.createBuilder();
	}

	private static EventListMessage DEFAULT_INSTANCE;

	public static EventListMessage getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}

	/*
	 Adds all the given events to the message's event list.
	 */
	public static void addAllEvents( EventListMessage proto, Iterable events )
	{
		// Must come first, since the list may still be the shared empty list or another list that
		// is not mutable.
		proto.ensureEventsMutable();

		BaseMessage.addAll( events, proto.events );
	}

	public static void clearEvents( EventListMessage proto )
	{
		// Swaps in the shared empty list instead of clearing in place, leaving the old list object
		// unchanged; bitField is not touched.
		proto.events = (MutableList<EventMessage>) (MutableList) ProtoArrayList.EMPTY;
	}

	public final boolean hasTimestamp()
	{
		return ( this.bitField & 2 ) != 0;
	}

	public static void setName( EventListMessage proto, String value )
	{
		// Throws NullPointerException for a null name before bitField or name change.
		value.getClass();

		proto.bitField |= 0x1;

		proto.name = value;
	}

	/**
	 * Replaces the event list by a mutable copy if it is not mutable.
	 */
	public final void ensureEventsMutable()
	{
		MutableList<EventMessage> mutList = this.events;

		if ( !mutList.isMutable() )
		{
			this.events = GeneratedMessage.mutableCopy( mutList );
		}
	}

	public static void setTimestamp( final EventListMessage proto, long value )
	{
		proto.bitField |= 0x2;

		proto.timestamp = value;
	}

	public static void setDuration( EventListMessage proto, long value )
	{
		proto.bitField |= 0x4;

		proto.duration = value;
	}

	public static void addEvent(EventListMessage proto, EventMessage event)
	{
		// A null event throws here, before the list is copied or changed.
		event.getClass();

		proto.ensureEventsMutable();

		proto.events.add(event);
	}

	public static void removeEvent( EventListMessage proto, int value )
	{
		proto.ensureEventsMutable();

		// value is an index into the list, not an event to look up.
		proto.events.remove(value);
	}

	public static void setEvent(EventListMessage proto, int index, EventMessage event)
	{
		event.getClass();

		proto.ensureEventsMutable();

		proto.events.set(index, event);
	}

	/**
	 * The default instance has an empty name, the shared empty list and bitField 0, and is
	 * registered with GeneratedMessage when the class loads.
	 */
	static
	{
		EventListMessage defaultInstance = new EventListMessage();

		DEFAULT_INSTANCE = defaultInstance;

		GeneratedMessage.registerDefaultInstance(EventListMessage.class, defaultInstance);
	}

	private static volatile Parser<EventListMessage> PARSER;
}
