package com.ibm.etools.sca.internal.server.websphere.core.publish.command;

/**
 * <code>PublishFactory</code> is a factory class to retrieve the correct kind of
 * <code>IPublish</code> commands.
 * 
 */

public final class PublishFactory {

	/*\ ____________________________________________________________________
	|*| CONSTRUCTION
	\**/

	/**
	 * Construction is prevented.
	 */
	private PublishFactory() { 
		super();
	}

	/*\ ____________________________________________________________________
	|*| STATIC FACTORY
	\**/

	/**
	 * Factory for command objects.
	 * 
	 * @param kind The kind of <code>IPublish</code> command to be created
	 * (1 = add, 2 = change, 3 = remove, anything else = no change).
	 * @return The concrete implementor of the <code>IPublish</code> command.
	 */
	public static IPublish createPublisher(int kind) {
		// The kind codes are fixed: 1 is add, 2 is change and 3 is remove. Any other value,
		// including 0 and negatives, yields a no-change publisher, so this never returns null.
		IPublish publish = null;
		switch ( kind ) {
			case 1: publish = new PublishAdd(); break;
			case 2: publish = new PublishChange(); break;
			case 3: publish = new PublishRemove(); break;
			default:
				publish = new PublishNoChange();
		}
		return publish;
	}

}
