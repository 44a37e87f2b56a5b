/*
 * Gathers the shared constants of the topics editor: display text resolved from a message bundle,
 * raw message keys, numeric codes, icon paths and the element and attribute names used in the
 * .topics XML file. Most text fields call BATopicsMessages.getInstance().getString once, while the
 * interface is being initialized, so each label is fixed from then on. The publish, subscribe and
 * persistent settings each come as a raw key such as PUBLISH_TRUE and a resolved label such as
 * PUBLISH_TRUE_LABEL built from the same key text. The same three settings also get an internal
 * Integer code, so code can store the key or code and show the label.
 */
package com.ibm.etools.mft.admin.topics.model;

import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;

/**
 * Fields that are not compile-time constants, such as every getString result, are all initialized
 * together the first time any one of them is read. Literal strings and ints, including literals
 * joined with +, are inlined by the compiler and do not start that step. If a lookup throws while
 * the interface initializes, initialization fails and later reads of these fields throw
 * NoClassDefFoundError.
 */
public interface ITopicsConstants {
    public static final String         copyright             = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Ends with a dot so a suffix can be appended directly: PREFIX + "replace.dialog.message"
     * gives "Admin.console.editor.topics.replace.dialog.message". The bundle keys below spell the
     * same prefix out in literals instead of using this field.
     */
    public static final String         PREFIX                    = "Admin.console.editor.topics."; //$NON-NLS-1$

    /**
     * Holds "topic", the same text as TAG_TOPIC, so comparing with equals cannot tell the two
     * apart.
     */
    public static final String         TOPIC_NAME                = "topic";                        //$NON-NLS-1$

    /**
     * Resolved through AdminConsolePluginUtil.getNotFormatedResource rather than BATopicsMessages
     * like the other labels, although its key uses the same "Admin.console.editor.topics." prefix.
     */
    public static final String         TOPICS_EDITOR             = AdminConsolePluginUtil.getNotFormatedResource("Admin.console.editor.topics.name"); 

    /**
     * The key is split over two literals that the compiler joins into
     * "Admin.console.editor.topics.page.topicusers" before getString sees it. The labels that
     * follow are built the same way.
     */
    public static final String         PAGE_TOPICUSERS           = BATopicsMessages.getInstance().getString("Admin.console.editor." //$NON-NLS-1$
                                                                    + "topics.page.topicusers"); //$NON-NLS-1$

    /**
     * The section title keys extend their page key. For example, "topics.page.topicusers" plus
     * ".topics.title" gives the title for the topics section of that page.
     */
    public static final String         PAGE_TOPICUSERS_TOPICS    = BATopicsMessages.getInstance().getString("Admin.console.editor." //$NON-NLS-1$
                                                                    + "topics.page.topicusers.topics.title");   //$NON-NLS-1$
    public static final String         PAGE_TOPICUSERS_TOPICACL  = BATopicsMessages.getInstance().getString("Admin.console.editor." //$NON-NLS-1$
                                                                    + "topics.page.topicusers.topicacl.title"); //$NON-NLS-1$

    /**
     * Mirrors the topic-users page with the "usertopics" keys, whose sections are users and
     * useracl instead of topics and topicacl.
     */
    public static final String         PAGE_USERTOPICS           = BATopicsMessages.getInstance().getString("Admin.console.editor." //$NON-NLS-1$
                                                                    + "topics.page.usertopics"); //$NON-NLS-1$

    public static final String         PAGE_USERTOPICS_USERS     = BATopicsMessages.getInstance().getString("Admin.console.editor." //$NON-NLS-1$
                                                                    + "topics.page.usertopics.users.title");  //$NON-NLS-1$
    public static final String         PAGE_USERTOPICS_USERACL   = BATopicsMessages.getInstance().getString("Admin.console.editor." //$NON-NLS-1$
                                                                    + "topics.page.usertopics.useracl.title"); //$NON-NLS-1$

    /**
     * Resolved text for the topic property, read from key "Admin.console.editor.topics.topic".
     */
    public static final String         TOPIC_PROPERTY_LABEL      = BATopicsMessages.getInstance().getString("Admin.console.editor." //$NON-NLS-1$
                                                                    + "topics.topic");           //$NON-NLS-1$

    // Label used for the topic root.
    public static final String         TOPICS_ROOT_PROPERTY_LABEL = BATopicsMessages.getInstance().getString(
                                                                    "Admin.console.editor.topics.topic.root"); //$NON-NLS-1$


    /**
     * The publish, subscribe and persistent labels each head a group of three key and label pairs
     * below: true, false and inherit.
     */
    public static final String         PUBLISH_LABEL             = BATopicsMessages.getInstance().getString("Admin.console.editor." //$NON-NLS-1$
                                                                     + "topics.publish");         //$NON-NLS-1$

    public static final String         SUBSCRIBE_LABEL           = BATopicsMessages.getInstance().getString("Admin.console.editor." //$NON-NLS-1$
                                                                     + "topics.subscribe");       //$NON-NLS-1$

    public static final String         PERSISTENT_LABEL          = BATopicsMessages.getInstance().getString("Admin.console.editor." //$NON-NLS-1$
                                                                     + "topics.persistent");      //$NON-NLS-1$

    /**
     * Unlike the fields around it, this is not passed to getString. It holds the text
     * "Admin.console.editor.topics.qop" itself, so a caller must resolve it before showing it.
     */
    public static final String         QOP                       = "Admin.console.editor." + "topics.qop"; // This is used as a key.          //$NON-NLS-1$  //$NON-NLS-2$

    public static final String         PRINCIPAL_LABEL           = BATopicsMessages.getInstance().getString("Admin.console.editor." //$NON-NLS-1$
                                                                     + "topics.principal");

    /**
     * Resolved folder labels for groups and users. The constants GROUPS_COLLECTION and
     * USERS_COLLECTION further down number the same two kinds as 0 and 1.
     */
    public static final String         FOLDER_GROUPS_LABEL       = BATopicsMessages.getInstance().getString("Admin.console.editor." //$NON-NLS-1$
                                                                     + "topics.groups");

    public static final String         FOLDER_USERS_LABEL        = BATopicsMessages.getInstance().getString("Admin.console.editor." //$NON-NLS-1$
                                                                     + "topics.users");

    /**
     * A compile-time constant equal to PREFIX + "publish.true", so it is inlined where used and
     * does not trigger the getString calls.
     */
    public static final String         PUBLISH_TRUE              = "Admin.console.editor." + "topics.publish.true";                            //$NON-NLS-1$  //$NON-NLS-2$
    /**
     * Looks up exactly the key text held in PUBLISH_TRUE, so the two fields form a key and label
     * pair.
     */
    public static final String         PUBLISH_TRUE_LABEL        = BATopicsMessages.getInstance().getString(
                                                                         "Admin.console.editor."       
                                                                             + "topics.publish.true");     //$NON-NLS-1$
    public static final String         PUBLISH_FALSE             = "Admin.console.editor." + "topics.publish.false";                           //$NON-NLS-1$  //$NON-NLS-2$
    public static final String         PUBLISH_FALSE_LABEL       = BATopicsMessages.getInstance().getString(
                                                                         "Admin.console.editor."        
                                                                             + "topics.publish.false");    //$NON-NLS-1$

    /**
     * The third state for publish, matching PUBLISH_INTERNAL_INHERIT with the value 2.
     */
    public static final String         PUBLISH_INHERIT           = "Admin.console.editor." + "topics.publish.inherit";                        //$NON-NLS-1$  //$NON-NLS-2$
    public static final String         PUBLISH_INHERIT_LABEL     = BATopicsMessages.getInstance().getString(
                                                                         "Admin.console.editor."          
                                                                             + "topics.publish.inherit");    //$NON-NLS-1$

    /**
     * Same key and label pattern as publish, with the key text "topics.subscribe.*".
     */
    public static final String         SUBSCRIBE_TRUE            = "Admin.console.editor." + "topics.subscribe.true";     //$NON-NLS-1$  //$NON-NLS-2$
    public static final String         SUBSCRIBE_TRUE_LABEL      = BATopicsMessages.getInstance().getString(
                                                                         "Admin.console.editor."  
                                                                             + "topics.subscribe.true"); //$NON-NLS-1$
    public static final String         SUBSCRIBE_FALSE           = "Admin.console.editor." + "topics.subscribe.false";    //$NON-NLS-1$  //$NON-NLS-2$
    public static final String         SUBSCRIBE_FALSE_LABEL     = BATopicsMessages.getInstance().getString(
                                                                         "Admin.console.editor." 
                                                                             + "topics.subscribe.false"); //$NON-NLS-1$

    public static final String         SUBSCRIBE_INHERIT         = "Admin.console.editor." + "topics.subscribe.inherit";                      //$NON-NLS-1$  //$NON-NLS-2$
    public static final String         SUBSCRIBE_INHERIT_LABEL   = BATopicsMessages.getInstance().getString(
                                                                         "Admin.console.editor."        
                                                                             + "topics.subscribe.inherit"); //$NON-NLS-1$

    /**
     * Same key and label pattern again, with the key text "topics.persistent.*".
     */
    public static final String         PERSISTENT_TRUE           = "Admin.console.editor." + "topics.persistent.true";                   //$NON-NLS-1$  //$NON-NLS-2$
    public static final String         PERSISTENT_TRUE_LABEL     = BATopicsMessages.getInstance().getString(
                                                                         "Admin.console.editor." 
                                                                             + "topics.persistent.true"); //$NON-NLS-1$
    public static final String         PERSISTENT_FALSE          = "Admin.console.editor." + "topics.persistent.false";   //$NON-NLS-1$  //$NON-NLS-2$
    public static final String         PERSISTENT_FALSE_LABEL    = BATopicsMessages.getInstance().getString(
                                                                         "Admin.console.editor."  
                                                                             + "topics.persistent.false"); //$NON-NLS-1$
    public static final String         PERSISTENT_INHERIT        = "Admin.console.editor." + "topics.persistent.inherit";                      //$NON-NLS-1$  //$NON-NLS-2$

    /**
     * Closes the persistent group. Every one of the nine setting values now has both a raw key and
     * a resolved label.
     */
    public static final String         PERSISTENT_INHERIT_LABEL  = BATopicsMessages.getInstance().getString(
                                                                         "Admin.console.editor."         
                                                                             + "topics.persistent.inherit"); //$NON-NLS-1$

    /**
     * Unlike publish, subscribe and persistent, the quality-of-protection levels have only
     * resolved labels here, with no raw key constants and no internal codes.
     */
    public static final String         QOP_UNKNOWN               = BATopicsMessages.getInstance().getString(
                                                                         "Admin.console.editor."       
                                                                             + "topics.qop.unknown");       //$NON-NLS-1$

    public static final String         QOP_NONE                  = BATopicsMessages.getInstance().getString(
                                                                         "Admin.console.editor."
                                                                             + "topics.qop.none");          //$NON-NLS-1$

    public static final String         QOP_CHANNEL_INTEGRITY     = BATopicsMessages.getInstance().getString(
                                                                         "Admin.console.editor."        
                                                                             + "topics.qop.channelintegrity"); //$NON-NLS-1$

    public static final String         QOP_MESSAGE_INTEGRITY     = BATopicsMessages.getInstance().getString(
                                                                         "Admin.console.editor."         
                                                                             + "topics.qop.messageintegrity"); //$NON-NLS-1$

    public static final String         QOP_ENCRYPTED_FOR_PRIVACY = BATopicsMessages.getInstance().getString(
                                                                         "Admin.console.editor."          
                                                                             + "topics.qop.encryptedforprivacy");             //$NON-NLS-1$

    /**
     * Resolved messages for save failures and the error dialog title. All three keys sit under the
     * "Admin.console.editor.topics." prefix.
     */
    public static final String         SAVING_PROBLEM            = BATopicsMessages.getInstance().getString(
                                                                         "Admin.console.editor."  
                                                                             + "topics.SavingProblem");      //$NON-NLS-1$

    public static final String         STATE_PROBLEM              = BATopicsMessages.getInstance().getString(
                                                                          "Admin.console.editor."            
                                                                               + "topics.ProblemSavingState");             //$NON-NLS-1$

    public static final String         DIALOG_ERROR               = BATopicsMessages.getInstance().getString(
                                                                          "Admin.console.editor."     
                                                                               + "topics.error");             //$NON-NLS-1$

                                                                         
    /**
     * The wizard keys start with "NewTopicWizard." rather than PREFIX, so they sit outside the
     * Admin.console.editor.topics key group in the bundle.
     */
    public static final String         WIZARD_NAME               = BATopicsMessages.getInstance().getString(
                                                                         "NewTopicWizard."      
                                                                             + "name");    //$NON-NLS-1$

    public static final String         WIZARD_PAGE1_TITLE        = BATopicsMessages.getInstance().getString(
                                                                         "NewTopicWizard."
                                                                             + "title"); //$NON-NLS-1$

    /**
     * Read from keys under "ManagePolicies.", a third key group.
     */
    public static final String         MANAGE_POLICIES_WIZARD_NAME        = BATopicsMessages.getInstance().getString(
                                                                         "ManagePolicies."      
                                                                             + "name");    //$NON-NLS-1$

    /**
     * The field name has a doubled underscore and must be referred to exactly as written.
     */
    public static final String         MANAGE_POLICIES__TITLE        = BATopicsMessages.getInstance().getString(
                                                                         "ManagePolicies."
                                                                             + "title"); //$NON-NLS-1$
    
    public static final String         WIZARD_PAGE1_DESCRIPTION  = BATopicsMessages.getInstance().getString(
                                                                         "NewTopicWizard."
                                                                             + "description"); //$NON-NLS-1$
    
    public static final String         WIZARD_PAGE1_PARENT_LABEL        = BATopicsMessages.getInstance().getString(
                                                                         "NewTopicWizard."      
                                                                             + "topic.parent");    //$NON-NLS-1$

    public static final String         WIZARD_PAGE1_TOPIC_NAME            = BATopicsMessages.getInstance().getString(
                                                                         "NewTopicWizard."      
                                                                             + "topic.name");    //$NON-NLS-1$

    /**
     * The second wizard page has its own key prefix, "NewTopicWizardPage2.", so it does not share
     * the "NewTopicWizard." keys.
     */
    public static final String         WIZARD_PAGE2_DESCRIPTION            = BATopicsMessages.getInstance().getString(
                                                                         "NewTopicWizardPage2."      
                                                                             + "description");    //$NON-NLS-1$
    /**
     * A plain identifier "Collection_Root", not a bundle key. It is never resolved here.
     */
    public static final String         COLLECTION_ROOT                   = "Collection_Root";         //$NON-NLS-1$

    /**
     * Shares the value 0 with TOPIC_INDEX, so the two cannot be told apart by value.
     */
    public static final int            PRINCIPAL_INDEX           = 0;

    /**
     * Four consecutive positions from 0 to 3, in the order topic, publish, subscribe, persistent.
     */
    public static final int            TOPIC_INDEX               = 0;
    public static final int            PUBLISH_INDEX             = 1;
    public static final int            SUBSCRIBE_INDEX           = 2;
    public static final int            PERSISTENT_INDEX          = 3;

    /**
     * The three settings use the same codes: 0 is true, 1 is false and 2 is inherit. Each field is
     * its own new Integer, so compare them with equals. For example,
     * PUBLISH_INTERNAL_TRUE.equals(SUBSCRIBE_INTERNAL_TRUE) is true but == between them is false.
     */
    public static final Integer        PUBLISH_INTERNAL_TRUE     = new Integer(0);
    public static final Integer        PUBLISH_INTERNAL_FALSE    = new Integer(1);
    public static final Integer        PUBLISH_INTERNAL_INHERIT  = new Integer(2);
    public static final Integer        SUBSCRIBE_INTERNAL_TRUE   = new Integer(0);
    public static final Integer        SUBSCRIBE_INTERNAL_FALSE  = new Integer(1);
    public static final Integer        SUBSCRIBE_INTERNAL_INHERIT = new Integer(2);
    public static final Integer        PERSISTENT_INTERNAL_TRUE   = new Integer(0);
    public static final Integer        PERSISTENT_INTERNAL_FALSE  = new Integer(1);
    public static final Integer        PERSISTENT_INTERNAL_INHERIT = new Integer(2);

    /**
     * Image paths are relative and have no file extension. The object icons share the full/obj16
     * folder, while ICON_WIZARD lives under full/wizban.
     */
    public static final String         ICON_USER                 = "full/obj16/user_obj";            //$NON-NLS-1$
    public static final String         ICON_GROUP                = "full/obj16/usergroup_obj";        //$NON-NLS-1$
    public static final String         ICON_USERS_COLLECTION     = "full/obj16/usercollection_obj";   //$NON-NLS-1$
    public static final String         ICON_GROUPS_COLLECTION    = "full/obj16/usergroupcollection_obj"; //$NON-NLS-1$
    public static final String         ICON_TOPIC_ROOT           = "full/obj16/topicroot_obj";           //$NON-NLS-1$
    public static final String         ICON_TOPIC                = "full/obj16/topic_obj";              //$NON-NLS-1$
    public static final String         ICON_WIZARD               = "full/wizban/topic_wiz";   //$NON-NLS-1$

    /**
     * Numbers the two principal collections: groups are 0 and users are 1.
     */
    public static final int            GROUPS_COLLECTION         = 0;
    public static final int            USERS_COLLECTION          = 1;
    
    /**
     * Has a leading dot, so appending it to a base name gives a complete file name, for example
     * "a" becomes "a.topics".
     */
    public static final String         TOPIC_FILE_EXTENSION          = ".topics";                            //$NON-NLS-1$
    /**
     * Evaluates at compile time to "*.topics", a wildcard that matches any name ending in the
     * extension.
     */
    public static final String         TOPIC_FILE_PATTERN            = "*" + TOPIC_FILE_EXTENSION;					                          //$NON-NLS-1$

    /**
     * The title is resolved here, but the matching message stays a raw key.
     */
    public static final String         TOPIC_REPLACE_DIALOG_TITLE   = BATopicsMessages.getInstance().getString(
                                                                         "Admin.console.editor."                             
                                                                             + "topics.replace.dialog.title"); //$NON-NLS-1$
    /**
     * Holds the key "Admin.console.editor.topics.replace.dialog.message" and is not passed to
     * getString, so it must be resolved before display.
     */
    public static final String         TOPIC_REPLACE_DIALOG_MESSAGE = PREFIX + "replace.dialog.message";           //$NON-NLS-1$
    public static final String         TOPIC_ROOT_UPDATE_DIALOG_TITLE = BATopicsMessages.getInstance().getString(
                                                                          "Admin.console.editor."           
                                                                              + "topics.update.dialog.title"); //$NON-NLS-1$
    /**
     * Like the replace message, this stays the raw key
     * "Admin.console.editor.topics.update.dialog.message" while its title is resolved.
     */
    public static final String         TOPIC_ROOT_UPDATE_DIALOG_MESSAGE = PREFIX + "update.dialog.message";           //$NON-NLS-1$

    /**
     * Four possible answers to a replace prompt, from 0 to 3. The "all" variants take the odd
     * values 1 and 3.
     */
    public static final int            TOPIC_REPLACE             = 0;
    public static final int            TOPIC_REPLACE_ALL         = 1;
    public static final int            TOPIC_IGNORE              = 2;
    public static final int            TOPIC_IGNORE_ALL          = 3;

    /* ----------------------------- topics file contents ------------------------ */
    public static final String         TOPICS_XSD_DECLARATION    = "<!DOCTYPE page SYSTEM \"topics.xsd\">\n"; //$NON-NLS-1$
    
    /**
     * Element names used in the .topics file. TAG_TOPIC has the same text as TOPIC_NAME.
     */
    public static final String         TAG_TOPICS                = "topics";                          //$NON-NLS-1$
    public static final String         TAG_TOPIC                 = "topic";                           //$NON-NLS-1$
    public static final String         TAG_BRANCH                = "branch";                          //$NON-NLS-1$
    public static final String         TAG_USER                  = "user";                            //$NON-NLS-1$
    public static final String         TAG_GROUP                 = "group";                           //$NON-NLS-1$
    public static final String         TAG_PUBLIC_GROUP          = "publicgroup";                     //$NON-NLS-1$

    public static final String         ATTR_NAME                 = "name";                            //$NON-NLS-1$
    
    /**
     * Holds the literal "isRoot". It is a plain string, not a bundle key, and is never resolved
     * here.
     */
    public static final String         IS_ROOT_TEXT              = "isRoot";										//$NON-NLS-1$

    /**
     * The attribute is spelled "QoP" with mixed case. This is different from the QOP key text, and
     * XML names are case-sensitive.
     */
    public static final String         ATTR_QOP                  = "QoP";                             //$NON-NLS-1$
    public static final String         ATTR_LONG_DESCRIPTION     = "long";                            //$NON-NLS-1$
    public static final String         ATTR_SHORT_DESCRIPTION     = "short";                            //$NON-NLS-1$
    public static final String         ATTR_MULTICAST_ENABLED    = "MCEnabled";                       //$NON-NLS-1$
    /**
     * A general group address attribute plus IPv4 and IPv6 versions. The versioned names contain a
     * dot, as in "IPv4.MCGroupAddress".
     */
    public static final String         ATTR_MULTICAST_GROUPADDRESS      = "MCGroupAddress"; 					//$NON-NLS-1$
    public static final String         ATTR_MULTICAST_IPV4_GROUPADDRESS      = "IPv4.MCGroupAddress"; 			//$NON-NLS-1$
    public static final String         ATTR_MULTICAST_IPV6_GROUPADDRESS      = "IPv6.MCGroupAddress"; 			//$NON-NLS-1$
    public static final String         ATTR_MULTICAST_ENCRYPTED             = "MCEncrypted"; 				//$NON-NLS-1$
    public static final String         ATTR_MULTICAST_QOS             		= "MCQoS"; 						//$NON-NLS-1$
    /**
     * Attribute names for the three permission settings. They match the settings that have true,
     * false and inherit keys and internal codes above.
     */
    public static final String         ATTR_PUBLISH              = "publish";                   			//$NON-NLS-1$
    public static final String         ATTR_SUBSCRIBE            = "subscribe";                 			//$NON-NLS-1$
    public static final String         ATTR_PERSISTENT            = "persistent";                 	//$NON-NLS-1$
}
