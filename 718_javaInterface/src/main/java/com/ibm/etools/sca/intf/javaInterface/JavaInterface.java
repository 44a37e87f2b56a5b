/*
 * Model element extending Interface with an extensions child and two string attributes, interface
 * and callbackInterface, each with getter and setter.
 */
package com.ibm.etools.sca.intf.javaInterface;

import com.ibm.etools.sca.ExtensionsType;
import com.ibm.etools.sca.Interface;

public interface JavaInterface extends Interface {

	ExtensionsType getExtensions();

	void setExtensions(ExtensionsType value);

	String getCallbackInterface();

	void setCallbackInterface(String value);

    String getInterface();

	void setInterface(String value);

}
