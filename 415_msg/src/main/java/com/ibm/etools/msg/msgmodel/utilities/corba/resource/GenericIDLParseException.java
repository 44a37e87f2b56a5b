/*
 * Carries an IDL parser failure as an IOException so that it can leave an EMF resource load, and
 * turns it into a localized message on request. getLocalizedMessage tests the wrapped exception
 * against each parser exception type in turn. It binds the wrapped exception's name into the
 * matching message template with NLS.bind. An unsupported file, and any type not listed, give a
 * null message.
 */
package com.ibm.etools.msg.msgmodel.utilities.corba.resource;

import com.ibm.broker.iiop.idl.parser.InvalidIDLArrayException;
import com.ibm.broker.iiop.idl.parser.InvalidIDLAttributeException;
import com.ibm.broker.iiop.idl.parser.InvalidIDLConstException;
import com.ibm.broker.iiop.idl.parser.InvalidIDLEnumException;
import com.ibm.broker.iiop.idl.parser.InvalidIDLExceptionException;
import com.ibm.broker.iiop.idl.parser.InvalidIDLFileException;
import com.ibm.broker.iiop.idl.parser.InvalidIDLFixedTypeException;
import com.ibm.broker.iiop.idl.parser.InvalidIDLInterfaceException;
import com.ibm.broker.iiop.idl.parser.InvalidIDLModuleException;
import com.ibm.broker.iiop.idl.parser.InvalidIDLNameException;
import com.ibm.broker.iiop.idl.parser.InvalidIDLNativeException;
import com.ibm.broker.iiop.idl.parser.InvalidIDLOperationException;
import com.ibm.broker.iiop.idl.parser.InvalidIDLSequenceException;
import com.ibm.broker.iiop.idl.parser.InvalidIDLStringException;
import com.ibm.broker.iiop.idl.parser.InvalidIDLStructException;
import com.ibm.broker.iiop.idl.parser.InvalidIDLTypeDefException;
import com.ibm.broker.iiop.idl.parser.InvalidIDLTypeException;
import com.ibm.broker.iiop.idl.parser.InvalidIDLUnionException;
import com.ibm.broker.iiop.idl.parser.InvalidIDLValueTypeException;
import com.ibm.broker.iiop.idl.parser.UnsupportedIDLFileException;
import com.ibm.broker.iiop.idl.parser.UnsupportedTokenException;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPluginMessages;

import java.io.IOException;

import org.eclipse.osgi.util.NLS;

/**
 * Wraps an IDL parser exception and maps it to a localized message.
 */
public class GenericIDLParseException extends IOException {

    
    /**
     * Kept so that the message can be chosen from its runtime type; it is not registered as the
     * cause.
     */
    protected InvalidIDLFileException fOriginalException;

    /**
     * The wrapped exception is stored as given, and a null argument leads to a null message.
     */
    public GenericIDLParseException(InvalidIDLFileException exc) {
        // No message or cause is passed, so getMessage and getCause of this exception return null,
        // and only getLocalizedMessage produces text.
        super();
        fOriginalException = exc;
    }

    /**
     * Checks run from top to bottom and the first matching instanceof wins. If any listed parser
     * type extends another listed type, the more specific check must stay above it. Each template
     * takes one argument, the name reported by the wrapped exception.
     */
    public String getLocalizedMessage(){
        // For example, an InvalidIDLArrayException whose getName returns x yields the array
        // template with x filled in.
        if(fOriginalException instanceof InvalidIDLArrayException){
            return NLS.bind(MSGUtilitiesPluginMessages.MSGModel_CORBAExc_Array , fOriginalException.getName());
        }
        else if(fOriginalException instanceof InvalidIDLAttributeException){
            return NLS.bind(MSGUtilitiesPluginMessages.MSGModel_CORBAExc_Attribute, fOriginalException.getName());
        }
        else if(fOriginalException instanceof InvalidIDLConstException){
            return NLS.bind(MSGUtilitiesPluginMessages.MSGModel_CORBAExc_Const , fOriginalException.getName());
        }
        else if(fOriginalException instanceof InvalidIDLEnumException){
            return NLS.bind(MSGUtilitiesPluginMessages.MSGModel_CORBAExc_Enum , fOriginalException.getName());
        }
        else if(fOriginalException instanceof InvalidIDLExceptionException){
            return NLS.bind(MSGUtilitiesPluginMessages.MSGModel_CORBAExc_Exception , fOriginalException.getName());
        }
        else if(fOriginalException instanceof InvalidIDLFixedTypeException){
            return NLS.bind(MSGUtilitiesPluginMessages.MSGModel_CORBAExc_FixedType, fOriginalException.getName());
        }
        else if(fOriginalException instanceof InvalidIDLInterfaceException){
            return NLS.bind(MSGUtilitiesPluginMessages.MSGModel_CORBAExc_Interface , fOriginalException.getName());
        }
        else if(fOriginalException instanceof InvalidIDLModuleException){
            return NLS.bind(MSGUtilitiesPluginMessages.MSGModel_CORBAExc_Module, fOriginalException.getName());
        }
        else if(fOriginalException instanceof InvalidIDLNameException){
            return NLS.bind(MSGUtilitiesPluginMessages.MSGModel_CORBAExc_Name, fOriginalException.getName());
        }
        else if(fOriginalException instanceof InvalidIDLNativeException){
            return NLS.bind(MSGUtilitiesPluginMessages.MSGModel_CORBAExc_Native, fOriginalException.getName());
        }
        else if(fOriginalException instanceof InvalidIDLOperationException){
            return NLS.bind(MSGUtilitiesPluginMessages.MSGModel_CORBAExc_Operation, fOriginalException.getName());
        }
        else if(fOriginalException instanceof InvalidIDLSequenceException){
            return NLS.bind(MSGUtilitiesPluginMessages.MSGModel_CORBAExc_Sequence, fOriginalException.getName());
        }
        else if(fOriginalException instanceof InvalidIDLStringException){
            return NLS.bind(MSGUtilitiesPluginMessages.MSGModel_CORBAExc_String, fOriginalException.getName());
        }
        else if(fOriginalException instanceof InvalidIDLStructException){
            return NLS.bind(MSGUtilitiesPluginMessages.MSGModel_CORBAExc_Struct, fOriginalException.getName());
        }
        else if(fOriginalException instanceof InvalidIDLTypeDefException){
            return NLS.bind(MSGUtilitiesPluginMessages.MSGModel_CORBAExc_TypeDef, fOriginalException.getName());
        }
        else if(fOriginalException instanceof InvalidIDLTypeException){
            return NLS.bind(MSGUtilitiesPluginMessages.MSGModel_CORBAExc_Type, fOriginalException.getName());
        }
        else if(fOriginalException instanceof InvalidIDLUnionException){
            return NLS.bind(MSGUtilitiesPluginMessages.MSGModel_CORBAExc_Union, fOriginalException.getName());
        }
        else if(fOriginalException instanceof InvalidIDLValueTypeException){
            return NLS.bind(MSGUtilitiesPluginMessages.MSGModel_CORBAExc_ValueType, fOriginalException.getName());
        }
        else if(fOriginalException instanceof UnsupportedIDLFileException){
            // An unsupported file gets no message text, the same as an exception type that is not
            // listed.
            return null;
        }
        else if(fOriginalException instanceof UnsupportedTokenException){
            // The unsupported-token message also binds the wrapped exception's name as its single
            // argument.
            return NLS.bind(MSGUtilitiesPluginMessages.MSGModel_CORBAExc_unsupported_token, fOriginalException.getName());
        }
        // Also reached when the wrapped exception is null, since instanceof is false for null.
        return null;
        
    }

}
