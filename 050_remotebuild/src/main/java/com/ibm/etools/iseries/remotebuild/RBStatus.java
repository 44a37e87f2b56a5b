package com.ibm.etools.iseries.remotebuild;

import com.ibm.etools.iseries.core.api.ISeriesMessage;
import com.ibm.etools.systems.core.messages.SystemMessage;

import org.eclipse.core.runtime.Status;

/**
 * Remote build defines message codes in the range 0 to 9999, inclusive.
 * Message IDs are computed from these codes. For example, status with an
 * error code of 2112 would have a message ID of <code>IPBB2112</code>. User
 * error and information messages are based upon the following codes:
 * <p>
 * <table border="1">
 * <tr>
 * <th>Code Range</th>
 * <th>Description</th>
 * </tr>
 * <tr>
 * <td width="15%"><code>0 - 899</code></td>
 * <td width="85%">Normal status, with codes defined by the
 * {@link RBStatus} class</td>
 * </tr>
 * <tr>
 * <td width="15%"><code>899 - 999</code></td>
 * <td width="85%">Normal status, reserved for reporting edit, build or other
 * command output messages</td>
 * </tr>
 * <tr>
 * <td width="15%"><code>1000 - 1899</code></td>
 * <td width="85%">Informational messages, with codes defined by the
 * {@link RBStatus} class</td>
 * </tr>
 * <tr>
 * <td width="15%"><code>1899 - 1999</code></td>
 * <td width="85%">Informational messages, reserved for reporting edit, build
 * or other command output messages</td>
 * </tr>
 * <tr>
 * <td width="15%"><code>2000 - 2899</code></td>
 * <td width="85%">Warning messages, reserved for reporting edit, build or
 * other command output messages</td>
 * </tr>
 * <tr>
 * <td width="15%"><code>3000 - 3899</code></td>
 * <td width="85%">Error messages, with codes defined by the {@link RBStatus}
 * class</td>
 * </tr>
 * <tr>
 * <td width="15%"><code>3899 - 3999</code></td>
 * <td width="85%">Error messages, reserved for reporting edit, build or other
 * command output messages</td>
 * </tr>
 * </table>
 */
public class RBStatus extends Status {

    public static final String Copyright =
        "(C) Copyright Sample Vendor 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$

    // indicates success
    public static final RBStatus OK = new RBStatus(0);

    // 0 - 899: plugin status codes
    public static final int CODE_OK = 0;

    public static final int CODE_JOB_SUBMITTED = 2;

    // 899 - 999: reserved for reporting command output messages
    public static final int CODE_COMMAND_RUN = 899;

    // 1000 - 1899: plugin informational codes
    public static final int CODE_IFS_FILE_DELETED = 1001;

    // 1899 - 1999: reserved for reporting command output messages
    public static final int CODE_COMMAND_INFO = 1899;

    // 2000 - 2899: plugin warning codes
    // 2899 - 2999: reserved for reporting command output messages
    public static final int CODE_COMMAND_WARNING = 2899;

    // 3000 - 3899: plugin error codes
    public static final int CODE_COMMAND_FAILED = 3001;

    public static final int CODE_RESOURCE_ACCESS = 3002;

    public static final int CODE_TARGET_TRANSFER = 3003;

    public static final int CODE_IO = 3004;

    public static final int CODE_XML = 3005;

    public static final int CODE_PROPERTY = 3006;

    public static final int CODE_OPERATION_FAILED = 3007;

    public static final int CODE_QRBUTIL_NOT_FOUND = 3008;

    public static final int CODE_TARGET_INFO = 3009;

    public static final int CODE_SIGNON_ERROR = 3010;

    public static final int CODE_SECURITY = 3011;

    public static final int CODE_IMPROMPTU_ERROR = 3012;

    public static final int CODE_INVALID_INTEGER_FORMAT = 3013;

    public static final int CODE_INVALID_INTEGER_RANGE = 3014;

    public static final int CODE_MISSING_NAME = 3110;

    public static final int CODE_INVALID_NAME = 3111;

    public static final int CODE_INVALID_LIBRARY_NAME = 3112;

    public static final int CODE_INVALID_FILE_NAME = 3113;

    public static final int CODE_INVALID_MEMBER_NAME = 3114;

    public static final int CODE_INVALID_MEMBER_TYPE = 3115;

    public static final int CODE_OBJECT_EXISTS = 3210;

    public static final int CODE_PUSH_CONFLICT = 3211;

    public static final int CODE_OBJECT_MISSING = 3212;

    public static final int CODE_RCDLEN_CONFLICT = 3213;

    public static final int CODE_CHECK_CHANGE_AUTHORITY = 3305;

    public static final int CODE_CHECK_USE_AUTHORITY = 3306;

    public static final int CODE_CHECK_AUTHORITY = 3307;

    public static final int CODE_SETTING_FILE_CCSID_MISC = 3401;

    public static final int CODE_SETTING_FILE_CCSID_LOCK = 3402;

    public static final int CODE_SETTING_FILE_CCSID_AUTH = 3403;

    public static final int CODE_SETTING_FILE_CCSID_VALUE = 3404;

    public static final int CODE_GETTING_FILE_CCSID_MISC = 3405;

    public static final int CODE_GETTING_FILE_CCSID_LOCK = 3406;

    public static final int CODE_GETTING_FILE_CCSID_AUTH = 3407;

    public static final int CODE_SETTING_FILE_TEXT_MISC = 3408;

    public static final int CODE_SETTING_FILE_TEXT_LOCK = 3409;

    public static final int CODE_SETTING_FILE_TEXT_AUTH = 3410;
    public static final int CODE_SETTING_FILE_TEXT_VALUE = 3411;

    public static final int CODE_GETTING_FILE_TEXT_MISC = 3412;

    public static final int CODE_GETTING_FILE_TEXT_LOCK = 3413;

    public static final int CODE_GETTING_FILE_TEXT_AUTH = 3414;

    public static final int CODE_MEMBER_LOCKED = 3501;

    public static final int CODE_WRITING_MEMBER_MISC = 3502;

    public static final int CODE_WRITING_MEMBER_LOCK = 3503;

    public static final int CODE_WRITING_MEMBER_AUTH = 3504;

    public static final int CODE_READING_MEMBER_MISC = 3505;

    public static final int CODE_READING_MEMBER_LOCK = 3506;

    public static final int CODE_READING_MEMBER_AUTH = 3507;

    public static final int CODE_SETTING_MEMBER_TEXT_MISC = 3508;

    public static final int CODE_SETTING_MEMBER_TEXT_LOCK = 3509;

    public static final int CODE_SETTING_MEMBER_TEXT_AUTH = 3510;

    public static final int CODE_SETTING_MEMBER_TEXT_VALUE = 3511;

    public static final int CODE_GETTING_MEMBER_TEXT_MISC = 3512;

    public static final int CODE_GETTING_MEMBER_TEXT_LOCK = 3513;

    public static final int CODE_GETTING_MEMBER_TEXT_AUTH = 3514;

    public static final int CODE_SETTING_MEMBER_TYPE_MISC = 3515;

    public static final int CODE_SETTING_MEMBER_TYPE_LOCK = 3516;

    public static final int CODE_SETTING_MEMBER_TYPE_AUTH = 3517;

    public static final int CODE_SETTING_MEMBER_TYPE_VALUE = 3518;
    public static final int CODE_GETTING_MEMBER_TYPE_MISC = 3519;

    public static final int CODE_GETTING_MEMBER_TYPE_LOCK = 3520;

    public static final int CODE_GETTING_MEMBER_TYPE_AUTH = 3521;

    public static final int CODE_SAVE_FILE_LOCKED = 3601;

    public static final int CODE_WRITING_SAVE_FILE_MISC = 3602;

    public static final int CODE_WRITING_SAVE_FILE_LOCK = 3603;

    public static final int CODE_WRITING_SAVE_FILE_AUTH = 3604;

    public static final int CODE_READING_SAVE_FILE_MISC = 3605;

    public static final int CODE_READING_SAVE_FILE_LOCK = 3606;

    public static final int CODE_READING_SAVE_FILE_AUTH = 3607;
    public static final int CODE_SETTING_SAVE_FILE_TEXT_MISC = 3608;

    public static final int CODE_SETTING_SAVE_FILE_TEXT_LOCK = 3609;

    public static final int CODE_SETTING_SAVE_FILE_TEXT_AUTH = 3610;

    public static final int CODE_SETTING_SAVE_FILE_TEXT_VALUE = 3611;

    public static final int CODE_GETTING_SAVE_FILE_TEXT_MISC = 3612;

    public static final int CODE_GETTING_SAVE_FILE_TEXT_LOCK = 3613;

    public static final int CODE_GETTING_SAVE_FILE_TEXT_AUTH = 3614;

    public static final int CODE_EXISTING_SAVE_FILE_NAME = 3615;

    // 3899 - 3999: reserved for reporting command output messages

    public static final int CODE_COMMAND_ERROR = 3899;

    public static final int CODE_MISSING_MESSAGE_FILE = 9995;

    public static final int CODE_NOT_YET_IMPLEMENTED = 9997;

    public static final int CODE_ASSERTION_FAILURE = 9996;

    public static final int CODE_UNEXPECTED_EXCEPTION = 9998;

    public static final int CODE_INTERNAL_ERROR = 9999;

    // Map StatusCodes to Eclipse priorities
    private static int getSeverity(int statusCode) {
        int severity = ERROR;
        // Severity is chosen by the thousands digit of the code, so 3110 maps to ERROR and 1001
        // maps to INFO. Codes of 4000 and above, and negative codes, fall to the default branch
        // and also map to ERROR.
        int hundreds = statusCode / 1000;
        switch (hundreds) {
            // Success
            case 0 : {
                // Status.OK is named in full because this class declares its own OK field, an
                // RBStatus, which hides the inherited int constant.
                severity = Status.OK;
                break;
            }
            // Information
            case 1 : {
                severity = INFO;
                break;
            }
            // Warning
            case 2 : {
                severity = WARNING;
                break;
            }
            // Error
            case 3 : {
                severity = ERROR;
                break;
            }
            // Undefined
            default : {
                severity = ERROR;
                break;
            }
        }
        return severity;
    }

    private Object[] objects;

    // Default no objects
    private static final Object[] EMPTY = new Object[0];

    private static final String COMPONENT = "IPB";

    private static final String SUBCOMPONENT = "B";

    /**
     * Constructs a new status object.
     *
     * @param statusCode the status code for this status
     * @param cause the cause for this status
     * @param objects an array of objects to use during message substitution,
     * or an empty array if not needed
     */
    public RBStatus(int statusCode, Throwable cause, Object[] objects) {
        // The message passed to the superclass is always empty, because getMessage() below builds
        // the text lazily from the code and the substitution objects.
        super(getSeverity(statusCode),
            "com.ibm.etools.iseries.remotebuild", //$NON-NLS-1$
            statusCode,
            "", //$NON-NLS-1$
            cause);
        // The array is kept as given, not copied, so later changes by the caller show through
        // getObjects() and the message substitution.
        this.objects = objects;
    }

    /**
     * Constructs a new status object with empty objects
     * 
     * @param statusCode the status code for this status
     */
    public RBStatus(int statusCode) {
        // The shared EMPTY array keeps getObjects() non-null for statuses that carry no
        // substitution values.
        this(statusCode, null, EMPTY);
    }

    /**
     * Constructs a new status object with empty object
     *
     * @param statusCode the status code for this status
     * @param cause the cause for this status
     */
    public RBStatus(int statusCode, Throwable cause) {
        this(statusCode, cause, EMPTY);
    }

    /**
     * Constructs a new status object with a single object
     *
     * @param statusCode the status code for this status
     * @param object the object used during message substitution
     */
    public RBStatus(int statusCode, Object object) {
        // A null object still produces a one-element array, so the message file sees a
        // substitution slot holding null rather than no slot at all.
        this(statusCode, null, new Object[] { object });
    }

    /**
     * Constructs a new status object with two objects
     *
     * @param statusCode the status code for this status
     * @param object1 the first object used during message substitution
     * @param object2 the second object used during message substitution
     */
    public RBStatus(int statusCode, Object object1, Object object2) {
        this(statusCode, null, new Object[] { object1, object2 });
    }

    /**
     * Constructs a new status object with a single object
     *
     * @param statusCode the status code for this status
     * @param cause the cause for this status
     * @param object the object used during message substitution
     */
    public RBStatus(int statusCode, Throwable cause, Object object) {
        this(statusCode, cause, new Object[] { object });
    }

    /**
     * Constructs a new status object with two objects
     *
     * @param statusCode the status code for this status
     * @param cause the cause for this status
     * @param object1 the first object used during message substitution
     * @param object2 the second object used during message substitution
     */
    public RBStatus(int statusCode, Throwable cause, Object object1, Object object2) {
        this(statusCode, cause, new Object[] { object1, object2 });
    }

    /**
     * Constructs a new status object
     *
     * @param statusCode the status code for this status
     * @param objects the objects used during message substitution
     */
    public RBStatus(int statusCode, Object[] objects) {
        this(statusCode, null, objects);
    }

    /**
     * Returns the objects associated with this status, or an empty array if
     * none
     *
     * @return the objects associated with this status
     */
    public Object[] getObjects() {
        return objects;
    }

    /**
     * Returns an unsubstituted message ID, suitable for resolving into a message
     * 
     * @return the message ID in a form suitable for resolving into a message
     */
    private String getMessageID() {
        String messageID;
        int primaryCode = getCode();
        // The message code must be from 0 to 9999
        if (primaryCode < 0) {
            throw new IllegalArgumentException();
        }
        if (primaryCode > 9999) {
            throw new IllegalArgumentException();
        }
        // Special case the default code as
        // [statusCode : 9999]
        // [messageID : IPBB9999]
        if (primaryCode == CODE_INTERNAL_ERROR) {
            // This branch gives the same result as the padding path below, which would also
            // produce IPBB9999 for code 9999.
            messageID = "IPBB9999"; //$NON-NLS-1$
        } else {
            // Pad the status code with 0s
            String string = "0000" + primaryCode; //$NON-NLS-1$
            // Return only the last four characters
            string = string.substring(string.length() - 4);
            // Prepend the message ID prefix
            messageID = COMPONENT + SUBCOMPONENT  + string;
        }
        return messageID;
    }

    /**
     * Returns a message for this status
     * 
     * @return the associated message
     * @see Status#getMessage()
     */
    public String getMessage() {
        String message = ""; //$NON-NLS-1$
        // Command statuses take their text only from the ISeriesMessage objects, and ignore the
        // message file and the cause. Objects of any other type are skipped, so a command status
        // with no such objects yields an empty message.
        if (isCommandStatus()) {
            // For command statuses we get message text from the objects
            Object[] objects = getObjects();
            for (int i = 0; i < objects.length; i += 1) {
                if (objects[i] instanceof ISeriesMessage) {
                    ISeriesMessage current = (ISeriesMessage)objects[i];
                    if (message.length() > 0) {
                        message = message + "\n"; //$NON-NLS-1$
                    }
                    message = message + current.getMessage();
                }
            }
        } else if (!isUserStatus()) {
            // Otherwise, use default plugin service message
            SystemMessage systemMessage = getSystemMessage();
            // A missing message ID in the message file gives an empty message here rather than an
            // exception.
            if (systemMessage != null) {
                message = systemMessage.getLevelOneText();
                Throwable cause = getException();
                // The cause's text is appended on its own line only when it is non-null, so a
                // cause without a message adds nothing.
                if (cause != null && cause.getMessage() != null) {
                    message = message + "\n" + cause.getMessage(); //$NON-NLS-1$
                }
            }
        }
        return message;
    }

    /**
     * Returns a plugin service message for this status
     * 
     * @return the associated system message, or <code>null</code> if none
     */
    public SystemMessage getSystemMessage() {
        // Retrieve the message from the message file
        String messageID = getMessageID();
        // The message file returns a fresh or shared object depending on its own implementation;
        // substitution is applied to whatever it returns.
        SystemMessage message =
            RBPlugin.getDefault().getMessageFile().getMessage(messageID);
        if (message != null) {
            message.makeSubstitution(getObjects());
        }
        return message;
    }

    /**
     * Returns whether this status was issued in the context of executing a build
     * command
     * 
     * @return <code>true</code> if the status was issued in the context of
     * executing a build command, <code>false</code> otherwise
     */
    public boolean isCommandStatus() {
        boolean isCommandStatus = false;
        int statusCode = getCode();
        // Only the first code of each reserved command-output range counts as a command status.
        // For example, 950 is a user status but not a command status.
        if (statusCode == RBStatus.CODE_COMMAND_RUN) {
            isCommandStatus = true;
        } else if (statusCode == RBStatus.CODE_COMMAND_INFO) {
            isCommandStatus = true;
        } else if (statusCode == RBStatus.CODE_COMMAND_WARNING) {
            isCommandStatus = true;
        } else if (statusCode == RBStatus.CODE_COMMAND_ERROR) {
            isCommandStatus = true;
        }
        return isCommandStatus;
    }

    /**
     * Returns whether the status code is below 4000 and its hundreds digit is
     * 9 (for example 900 to 999, or 1900 to 1999)
     * 
     * @return <code>true</code> if the status code is below 4000 and its
     * hundreds digit is 9, <code>false</code> otherwise
     */
    public boolean isUserStatus() {
        boolean isUserStatus = false;
        int wholeStatusCode = getCode();
        // Codes of 4000 and above are never user statuses, so 9995 to 9999, whose hundreds digit
        // is 9, are kept out.
        int highOrderDigits = wholeStatusCode / 1000;
        if (highOrderDigits < 4) {
            // For 3899, 3899 % 1000 is 899, and 899 / 100 is 8, so it is not a user status, while
            // 3950 is. The boundary codes 899, 1899, 2899 and 3899 therefore fall outside this
            // test.
            wholeStatusCode = wholeStatusCode % 1000;
            highOrderDigits = wholeStatusCode / 100;
            if (highOrderDigits == 9) {
                isUserStatus = true;
            }
        }
        return isUserStatus;
    }

    /**
     * Returns whether the status represents an information message
     *
     * @return <code>true</code> if the status is an information message, or
     * <code>false</code> otherwise
     */
    public boolean isInfo() {
        // These checks compare against the severity fixed at construction, which getSeverity(int)
        // derived from the code's thousands digit.
        if (getSeverity() == Status.INFO) {
            return true;
        }
        return false;
    }

    /**
     * Returns whether the status represents a warning message
     *
     * @return <code>true</code> if the status is a warning message, or
     * <code>false</code> otherwise
     */
    public boolean isWarning() {
        if (getSeverity() == Status.WARNING) {
            return true;
        }
        return false;
    }

    /**
     * Returns whether the status represents an error message
     *
     * @return <code>true</code> if the status is an error message, or
     * <code>false</code> otherwise
     */
    public boolean isError() {
        if (getSeverity() == Status.ERROR) {
            return true;
        }
        return false;
    }

    /**
     * Returns a string representation of the status, for debugging purposes.
     * 
     * @return a string representation of the status
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("[code: ");
        buffer.append(getCode());
        buffer.append("], [message: ");
        // getMessage() may consult the plugin message file, so toString() depends on the plugin
        // being available.
        buffer.append(getMessage());
        buffer.append("], [cause: ");
        buffer.append(getException());
        buffer.append("]\n");
        return buffer.toString();
    }

}
