package com.ibm.etools.terminal.beans.keyremap;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.beans.HOD.HODPanelBean;
import com.ibm.eNetwork.beans.HOD.event.ScreenKeyEvent;
import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;
import com.ibm.eNetwork.beans.HOD.trace.TraceEvent;
import com.ibm.eNetwork.beans.HOD.trace.TraceProducer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Translates AWT key events through the inherited filter chain and turns the results into
 * SendKeyEvents for registered SendKeyListeners. The chain is always rebuilt by unlinking, editing
 * the filters vector and relinking.
 */
public class DefaultKeyboardRemap extends KeyboardRemap implements TraceProducer {
    private static final String Copyright = "Copyright IBM 2004, 2005";

    public DefaultKeyboardRemap(BaseEnvironment env, HODPanelBean bean)
    {
        super(new Data(env), bean);
        this.bean = bean;
        this.env = env;

        // The defaults select the "1" session type, so getClassName resolves to the 3270 Functions
        // and Map classes until the session type is changed.
        setSessionType("1");
        setCodePage("037");
        //Override filter default behaviour
        unlinkFilters();
        // FinalFilter has to stay at the end of the chain, because it is the one that drops
        // unwanted characters before events reach the listeners. setKeyLayer and setTraceLevel
        // insert their filters relative to other elements, so this position is kept.
        filters.addElement(new FinalFilter()); // must be last
        linkFilters();

        sendKeyListeners = new Vector();
        sendKeyProducer = new SendKeyProducer();
        customFunctionMgr = new CustomFunctionMgr();
        addKeyListener(sendKeyProducer);
        addActionListener("host", sendKeyProducer);
        addActionListener("char", sendKeyProducer);
        addActionListener("custom", customFunctionMgr);
        setupTrace();
    }

    public ActionListener getSendKeyProducer()
    {
        return sendKeyProducer;
    }

    public static final String CUSTOM_KEY_FUNCTION = "CustomKeyFunction";

    //---------trace
    private String sessionID;
    private int traceLevel;
    private HODPanelBean bean;

    //---------other
    private String sessionType;
    private String codePage;

    public void setSessionType(String sessionType)
    {
        this.sessionType = sessionType;
        // This only stores the value. Call rebuild afterwards so that getClassName and setKeyLayer
        // pick up the new session type.
        data.setSessionType(sessionType);
    }

    public void setCodePage(String codePage)
    {
        this.codePage = codePage;
        data.setCodePage(codePage);
    }

    //======================================================================================
    //                  HOD KEYBOARD MAPPING
    //======================================================================================
    /**
     * Keyboard mapping has changed. Build map's layers and change the in-use object.
     */
    public void rebuild()
    {
        // The NLS layer is chosen from the data flags and must be set up before data.clear() and
        // reparsing. If more than one flag is set, the last matching check wins, so Hindi
        // overrides Thai and Thai overrides BIDI.
        setKeyLayer();
        data.clear();
        //Load things that can't be changed later before anything else
        for (int i=0; i<Data.MODIFIERS.length; i++)
            data.addNonTypematicKey(String.valueOf(Data.MODIFIERS[i]), 2);

        Hashtable functionList = getFunctionList();
        data.parseFunctionList(functionList);

        String[] map = getMapFile();
        data.parseMapFile(map);

        // Custom keys are added after the map file, so environment parameters are layered on top
        // of the stock mapping.
        addCustomKeys();

        data.notifyChanged(this); //tell beans that settings have changed
    }
    //---------

    private BaseEnvironment env;
    private Vector sendKeyListeners;  // objects to fire key events to
    private KeyFilter keyLayer;
    private KeyEvent lastKeyEvent; //for tracing which keys triggered SendKeyEvents
    private ScreenKeyEvent sEvt;
    private CustomFunctionMgr customFunctionMgr;
    private char highsurrogate = ' ';

    public void addSendKeyListener(SendKeyListener newListener)
    {
        sendKeyListeners.addElement(newListener);
    }

    public void removeSendKeyListener(SendKeyListener listener)
    {
        sendKeyListeners.removeElement(listener);
    }

    /**
     * Returns false for events that are already consumed, and for ScreenKeyEvents that this remap
     * has already handled. The first pass sets the processed flag, so the same event is never fed
     * through the chain twice.
     */
    private boolean processThisKeyEvent(KeyEvent e)
    {
        lastKeyEvent = e;

        // save ourselves some CPU time by not re-processing already processed key events
        if (e instanceof ScreenKeyEvent)
        {
            sEvt = (ScreenKeyEvent)e; // cast to new type
            // process it if "not processed" - otherwise, hand back
            if (sEvt.processed)
            {
                return false;
            }
            sEvt.processed = true;
        }

        if (e.isConsumed()) return false;
        return true;
    }
    public void keyPressed(KeyEvent evt)
    {
        if (processThisKeyEvent(evt))
            super.keyPressed(evt);
    }

    public void keyTyped(KeyEvent evt)
    {
        if (processThisKeyEvent(evt))
            super.keyTyped(evt);
    }

    public void keyReleased(KeyEvent evt)
    {
        if (processThisKeyEvent(evt))
            super.keyReleased(evt);
    }

    //--------------------
    private synchronized void setKeyLayer()
    {
        // Tracing is set to 0 first so that every DebugFilter is removed before indices are
        // computed. The saved level is then restored by the setTraceLevel call at the end of this
        // method.
        setTraceLevel(0);
        unlinkFilters();
        if (keyLayer != null)
            filters.removeElement(keyLayer); // reset to the chain in case the new layer is null
        int keyMapIndex = filters.indexOf(keyMap);

        String className = null;
        if (data.isBIDI)
            className = "com.ibm.etools.terminal.beans.BIDI.KeyMapBIDI";
        if (data.isThai)
            className = "com.ibm.etools.terminal.beans.THAI.KeyMapTHAI";
        if (data.isHindi)
            className = "com.ibm.etools.terminal.beans.hindi.KeyMapHindi";

        if (className != null)
        {
            Class[] cArg = {String.class,String.class};
            Object[] oArg = {sessionType, codePage};
            Constructor con;
            try
            {
                con = Class.forName(className).getConstructor(cArg);
                keyLayer = (KeyFilter)con.newInstance(oArg);
                // The layer goes directly after the KeyMap, so it receives the KeyMap's output. If
                // KeyMap is not found, the index is -1 and the layer lands at the head of the
                // chain.
                filters.insertElementAt(keyLayer, keyMapIndex+1);
            }
            catch (Exception e)
            {
                // If reflection fails, the layer stays out of the chain, but keyLayer may still
                // hold the previous instance.
                e.printStackTrace();
            }
        }
        else
            keyLayer = null;
        // This does nothing, because the earlier setTraceLevel(0) already overwrote traceLevel
        // with 0, so the equality check at the start of setTraceLevel returns immediately.
        setTraceLevel(traceLevel); //refresh the tracing
        linkFilters();
    }

    private void fireSendKeyEvent(String s)
    {
        SendKeyEvent sendKeyEvt = new SendKeyEvent(bean, s, lastKeyEvent);
        if (traceLevel > 0)
            bean.traceMessage(" SendKeyEvent( "+sendKeyEvt.getKeys()+" ), "+lastKeyEvent);
        // The triggering key event is attached to only one SendKeyEvent. Later action-driven
        // events carry null unless a new key arrives first.
        lastKeyEvent = null;

        Vector recipients;
        synchronized (sendKeyListeners)
        {
            // A snapshot is taken so that listeners can add or remove themselves during sendKeys
            // without disturbing this loop.
            recipients = (Vector)sendKeyListeners.clone();
        }
        for (int i = 0; i < recipients.size(); i++)
        {
            ((SendKeyListener)recipients.elementAt(i)).sendKeys(sendKeyEvt);
        }
    }

    //====================================================
    //   HOD KEYBOARD MAPPING               SUBCLASSES
    //====================================================
    // SendKeyProducer fires SendKeyEvents for typed and pressed keys
    // and for host/char actions.
    private SendKeyProducer sendKeyProducer;
    private class SendKeyProducer extends KeyAdapter implements ActionListener
    {
        public void keyTyped(KeyEvent evt)
        {
            // if consumed, already use and non interesting to us
            if (evt.isConsumed()) return;

            switch (evt.getKeyChar())
            {
                // Literal brackets are doubled, so that "[" is not read as the start of a function
                // name such as "[enter]".
                case '[':
                    fireSendKeyEvent("[[");
                    break;
                case ']':
                    fireSendKeyEvent("]]");
                    break;
                default:
                    // A space means no high surrogate is pending. The first half of a pair is held
                    // back and sent together with the next character as one String.
                    if (highsurrogate == ' ' && CodePage.isHighSurrogate(evt.getKeyChar()))
                    {
                        highsurrogate = evt.getKeyChar();
                        break;
                    }
                    // A held high surrogate that is not followed by a matching low surrogate is
                    // never sent or cleared. The current character is sent on its own.
                    if (CodePage.isSurrogate(highsurrogate, evt.getKeyChar()))
                    {
                        fireSendKeyEvent(new String(new char[] {highsurrogate, evt.getKeyChar()}));
                        highsurrogate = ' ';
                        break;
                    }
                    fireSendKeyEvent(String.valueOf(evt.getKeyChar()));
                    break;
            }
        }

        public void keyPressed(KeyEvent evt)
        {
            // if consumed, already (possibly) use and non interesting to us
            if (evt.isConsumed()) return;

            fireSendKeyEvent(String.valueOf(evt.getKeyChar()));
        }

        public void actionPerformed(ActionEvent evt)
        {
            fireSendKeyEvent(evt.getActionCommand());
        }
    }

    private class CustomFunctionMgr implements ActionListener
    {
        public void actionPerformed(ActionEvent evt)
        {
            String s = evt.getActionCommand();
            // Non-default custom commands carry a five-character prefix, which is stripped before
            // the command is sent.
            if (!data.isDefaultFunction(s))
                s = s.substring(5);
            fireSendKeyEvent(s);
        }
    }

    private class FinalFilter extends KeyFilter
    {
        public void keyTyped(KeyEvent evt)
        {
            char k = evt.getKeyChar();
            // A plain carriage return is dropped here. Only Ctrl+Enter passes through as a
            // character.
            if (k == 0x000D && !evt.isControlDown()) return;
            // Control characters below 0x20 reach the host only in VT sessions.
            if ((k < 0x0020) && !data.isVT) return;
            // On Japanese code pages backslash is remapped to yen, and on Korean code pages to
            // won.
            if (k==0x005C)
            {   if (data.isJapan) evt.setKeyChar('\u00a5');
                if (data.isKorea) evt.setKeyChar('\u20a9');
            }
            fireKeyEvent(evt);
        }

        public void keyPressed(KeyEvent evt)
        {
            // if consumed, already use and non interesting to us
            if (evt.isConsumed()) return;
            // Only VT sessions forward Ctrl key presses that carry a character, so that control
            // codes can be sent.
            if ((data.isVT) && (evt.isControlDown()) && (evt.getKeyChar() != 0))
                fireKeyEvent(evt);
        }
    }

    public String getComponent()
    {
        return "KeyRemap";
    }
    public String getFunction()
    {
        return "Host On-Demand";
    }
    public int getTraceLevel()
    {
        return traceLevel;
    }
    public KeyMap getKeyMap()
    {
        return keyMap;
    }

    /*
     * Turn on/off debugging for KeyboardRemap and related classes.
     * Level 0 - No DebugFilters, no ActionEvent logging.
     * Level 1 - DebugFilter at the top of the chain. Log all ActionEvents.
     * Level 2 - As level 1, plus a DebugFilter for the NLS layer.
     * Level 3 - A DebugFilter before every filter. Log all ActionEvents.
     * Other levels log ActionEvents only.
     */
    public synchronized void setTraceLevel(int level)
    {
        // When the level is unchanged, nothing is done, and no chain rebuild happens.
        if (traceLevel == level) return; //is there any change?
        traceLevel = level;
        unlinkFilters();

        int i = 0;
        try
        {
            //Remove all DebugFilters in chain
            while (i<filters.size())
            {
                if (filters.elementAt(i) instanceof DebugFilter)
                    filters.removeElementAt(i);
                else i++; //proceed only when element at i is not a DebugFilter
            }
            //Add an ActionListener
            if (traceLevel == 0)
            {
                if (debugActionListener != null)
                {
                    removeActionListener(debugActionListener);
                    debugActionListener = null;
                }
            }
            else if (debugActionListener == null)
            {
                debugActionListener = new DebugActionListener();
                addActionListener(debugActionListener);
            }
            //Insert DebugFilters according to the level
            switch (traceLevel)
            {
                case 1:
                    filters.insertElementAt(new DebugFilter("", bean), 0);
                    break;
                case 2: //NLS Layer
                {
                    //insert a DebugFilter near the end of the chain unless the filter there is the KeyMap
                    int lastIdx = filters.size()-2;
                    if (!(filters.elementAt(lastIdx) instanceof KeyMap))
                    {
                        filters.insertElementAt(new DebugFilter("NLSLayer ", bean), lastIdx);
                    }
                    //and one at the top of the chain
                    filters.insertElementAt(new DebugFilter("", bean), 0);
                    break;
                }
                case 3:
                    //Insert DebugFilters in the chain
                    for (i=filters.size()-1; i>=0; i--)
                    {
                        String s = filters.elementAt(i).getClass().getName();
                        s = s.substring(s.lastIndexOf(".")+1);
                        filters.insertElementAt(new DebugFilter(s, bean), i);
                    }
                    break;
                default:
                    break; //simply remove the DebugFilters
            }
        }
        catch (Exception e)
        {
        }
        linkFilters();
    }

    private DebugActionListener debugActionListener;
    public class DebugActionListener implements ActionListener
    {
        public void actionPerformed(ActionEvent evt)
        {
            if (traceLevel > 0)
                bean.traceMessage(" ActionEvent( "+evt.getActionCommand()+" ), "+lastKeyEvent);
        }
    }

    //--------------------------

    //======================================================================
    // FILE SELECTOR
    //======================================================================
    // This is an intermediate step that looks at the session type and
    // picks the appropriate host layer file. It will return the hashtable
    // that can be used to create the function layer.
    //======================================================================

    private Hashtable getFunctionList()
    {
        try
        {
           // The class is loaded by name, and its public static "list" field is read. Any failure
           // results in an empty function list.
           Class details =
              Class.forName(getClassName("Functions"));
              // Find the hashtable named "list"

              java.lang.reflect.Field data = details.getField("list");
              // Read its static value
              return (Hashtable) data.get(null);
        }
        catch (Exception e)
        {
            // no file
            return new Hashtable();
        }
    }

    private String[] getMapFile()
    {
        try
        {
              // The class must expose a public static String[] named "map". If it cannot be read,
              // an empty map is used.
              Class classname = Class.forName(getClassName("Map"));
              // Find the String[] named "map"

              Field map = classname.getField("map");
              // Read its static value
              return (String[]) map.get(null);
        }
        catch (Exception e)
        {
            // no file
            return new String[0];
        }
    }


    //---------
    //Generates class name from sessionType
    //For example, Functions3270
    //---------

    private String getClassName(String name)
    {
        String className = "com.ibm.eNetwork.beans.HOD.keyremap."+name;
        // Session types "1" to "4" map to 3270, 5250, VT and CICS. Any other value leaves no
        // suffix, so lookups fail and fall back to empty results.
        if (sessionType.equals("1"))
            className += "3270";
        if (sessionType.equals("2"))
            className += "5250";
        if (sessionType.equals("3"))
            className += "VT";
        if (sessionType.equals("4"))
            className += "CICS";
        return className;
    }

    //Add custom keys given as environment parameters
    private void addCustomKeys()
    {
        // Parameters are read as CustomKeyFunction1, CustomKeyFunction2 and so on. The loop stops
        // at the first missing index, so any gap ends the scan.
        int i = 1; //read key descriptions until there aren't any more
        String param = env.getParameter(CUSTOM_KEY_FUNCTION+i);
        while (param != null)
        {
            try
            {
                // The format is key|result, split at the first "|". For example, "F13|^M" maps F13
                // to carriage return.
                int j = param.indexOf("|");
                if (j == -1)
                {
                    // skip this param; it is not in the correct format
                    i++;
                    param = env.getParameter(CUSTOM_KEY_FUNCTION+i);
                    continue;
                }
                String key = param.substring(0, j);
                String result = param.substring(j+1);
                result = decodeCustomString(result);
                data.addFunction(result, data.getCodePageFlags(), "custom", key, 2);
                i++;
                param = env.getParameter(CUSTOM_KEY_FUNCTION+i);
            }
            catch (Exception e)
            {
                // Here i is not advanced, so an exception after the split makes the same parameter
                // be retried without end.
                e.printStackTrace();
            }
        }
    }

    public static String decodeCustomString(String s)
    {
        try
        {
            StringBuffer result = new StringBuffer(s.length());
            char[] cArray = s.toCharArray();
            for (int i=0; i<cArray.length; i++)
            {
                char c = cArray[i];
                switch (c)
                {
                    case '^':
                        try {c = cArray[++i];}
                        catch (ArrayIndexOutOfBoundsException e) {}
                        switch (c)
                        {
                            case '^': result.append('^'); break;
                            // A '^' at the end of the string reuses '^' itself and appends "^".
                            // Characters below 'A' after '^' are dropped.
                            default: if (c >= 'A') result.append((char)(c - 64)); break;
                        }
                        break;
                    case '\\':
                        try {c = cArray[++i];}
                        catch (ArrayIndexOutOfBoundsException e) {}
                        switch (c)
                        {
                            case 'u':
                                result.append((char)Integer.valueOf(new String(cArray, i+1, 4), 16).intValue());
                                i += 4;
                                break;
                            default: result.append("\\"+c);
                        }
                        break;
                    default: result.append(c);
                }
            }
            return result.toString();
        }
        catch (Exception ex)
        {
            System.out.println("Exception decoding custom key "+s);
            ex.printStackTrace();
        }
        return s;
    }
    //---------------------------------------------
    public void setupTrace()
    {
        // Events are traced under the panel's sessionID property, with "?" used when the property
        // is absent.
        sessionID = bean.getProperties().getProperty("sessionID");
        if (sessionID == null)
            sessionID = "?";
        bean.fireTraceEvents(new TraceEvent(this, this, 0, sessionID));
    }

}
