/*
 * Turns a recognition descriptor from the terminal model into a screen descriptor for screen
 * recognition, picking the wrapper class by the descriptor's runtime type. Callers get the one
 * shared adapter from getInstance and then call adapt with a screen and a descriptor. Each call
 * builds a new wrapper and passes both arguments to its setElement, so the adapter keeps no
 * per-call state.
 */
package com.ibm.etools.terminal.macro.adapter;

import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.model.ibmterminal.impl.TerminalAttribImpl;
import com.ibm.etools.terminal.model.ibmterminal.impl.TerminalInputFieldsImpl;
import com.ibm.etools.terminal.model.ibmterminal.impl.TerminalNumFieldsImpl;
import com.ibm.etools.terminal.model.ibmterminal.impl.TerminalRecoDescImpl;
import com.ibm.etools.terminal.model.ibmterminal.impl.TerminalTextImpl;
import com.ibm.etools.terminal.reco.adapter.RecoAdapter;
import com.ibm.etools.terminal.reco.adapter.TerminalSDAttrib;
import com.ibm.etools.terminal.reco.adapter.TerminalSDFields;
import com.ibm.etools.terminal.reco.adapter.TerminalSDInputFields;
import com.ibm.etools.terminal.reco.adapter.TerminalSDString;

/**
 * ClassName: MacroAdapter
 * 
 * 
 */
public class MacroAdapter extends RecoAdapter {
    public static final String copyright = "Licensed Materials - Property of Acme Software AIMCSFM00 (C) Copyright Acme Software Ltd. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.";

    /**
     * Starts null; getInstance sets it on the first call and returns that same object on every
     * later call.
     */
    protected static MacroAdapter instance = null;
    
    /**
     * @return the shared adapter instance, created on first use
     */
    public static final MacroAdapter getInstance() {
        if (instance == null)
            instance = new MacroAdapter();
        return instance;
    }

    /**
     * Wraps the recognition descriptor in the matching screen descriptor type.
     * 
     * @param screen
     * @param impl
     * @return ECLScreenDescriptor, or null if the descriptor type is not supported
     */
    public ECLScreenDescriptor adapt(TerminalScreenDesc screen, TerminalRecoDescImpl impl) {
        TerminalSDFields nf;
        TerminalSDInputFields iF;
        TerminalSDString rS;
        TerminalSDAttrib aT;
        ECLScreenDescriptor iR = null;
        // The first matching instanceof test wins, so the branch order matters only for a
        // descriptor that is an instance of more than one of these classes. For example, a
        // TerminalTextImpl becomes a TerminalSDString.
        if ( impl instanceof TerminalNumFieldsImpl){
            nf = new TerminalSDFields();
            nf.setElement(screen, impl);
            iR =  nf;
        }
        else if ( impl instanceof TerminalInputFieldsImpl){
            iF = new TerminalSDInputFields();
            iF.setElement(screen, impl);
            iR =  iF;
        }
        else if ( impl instanceof TerminalTextImpl){
            rS = new TerminalSDString();
            rS.setElement(screen, impl);
            iR =  rS;
        }
        else if ( impl instanceof TerminalAttribImpl){
            aT = new TerminalSDAttrib();
            aT.setElement(screen, impl);
            iR =  aT;
        }
        else {
            // Any other descriptor type, and also a null impl (instanceof is false for null),
            // gives a null result, so callers must check the result before using it.
            iR =  null;
        }
        return iR;
    }
}
