/*
 * Written for this build: the broker.xml (deployment descriptor) constants of the BAR tools. The
 * names its implementors use (Broker, CompiledMessageFlow, ConfigurableProperty, uri, override,
 * OVERRIDE_BROKER_XML, EDITOR_PROPERTY) are BARConstants'; this type adds none of its own.
 */
package com.ibm.etools.mft.bar;

public interface IBARBrokerXMLConstants {
}
