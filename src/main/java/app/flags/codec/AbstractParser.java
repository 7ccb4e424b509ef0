/*
 * Base parser class whose static block runs Extensions.initialize() once, when the class is first
 * initialized.
 */
package app.flags.codec;

public class AbstractParser<MessageType extends MessageLite> implements
        Parser<MessageType> {

    static {
        Extensions.initialize();
    }
}
