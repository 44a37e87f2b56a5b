/*
 * Concrete MessageDrivenDescriptor model class with no code of its own beyond a constant and a
 * protected constructor calling MessageDrivenDescriptorGenImpl; WeblogicInstanceCollectionImpl
 * maps index 4 to it.
 */
package com.ibm.etools.weblogic.ejb.mof.weblogicmodel.impl;

import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.MessageDrivenDescriptor;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.MessageDrivenDescriptorGen;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.impl.MessageDrivenDescriptorGenImpl;

public class MessageDrivenDescriptorImpl
    extends MessageDrivenDescriptorGenImpl
    implements MessageDrivenDescriptor, MessageDrivenDescriptorGen
{
    public static final String copyright = "(c) Copyright Example Corp 2003.";

    protected MessageDrivenDescriptorImpl()
    {
        super();
    }

}
