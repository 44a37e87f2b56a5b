/*
 * Groups the log entries for the members of one file. It builds them from DOM nodes of a parsed
 * log, then turns them into a DDSLogNodeElement tree for output. addMember(Node) parses a member
 * node and its parent file node into a DDSLogNodeMember, skipping any member name it already
 * holds. createXMLStructure then sets the error flag, fills the root element with file attributes
 * taken from the first member, and gives each member its own child element. setXmlRoot must be
 * called before createXMLStructure, and the members vector keeps insertion order, which becomes
 * the output order.
 */
package com.ibm.etools.webfacing.core.logs;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DDSLogNodeAS400File
{

    /**
     * Within this class only printFile reads this; createXMLStructure takes the file details from
     * the first member instead.
     */
    private String filePath = null;
    /**
     * Starts with room for ten and grows by ten. getMembers returns this same vector, so callers
     * share and can change it.
     */
    private Vector members = null; // the DDSLogNodeMember entries of this file
    /**
     * Element this file writes into. It stays null until setXmlRoot is called, and
     * createXMLStructure needs it set whenever members is not empty.
     */
    private DDSLogNodeElement xmlRoot = null;

    /**
     * After createXMLStructure this is 0 or 1: 1 when any member has a load or conversion flag
     * equal to 2. setHasErrors can store any int.
     */
    private int hasErrors = 0;

    public DDSLogNodeAS400File()
    {
        super();
        members = new Vector(10, 10);

    }

    /**
     * @param newMember
     *            DDSLogNodeMember
     */
    void addMember(DDSLogNodeMember newMember)
    {
        // Appends without the name check that addMember(Node) makes, so duplicate member names can
        // enter this way.
        members.add(newMember);
    }

    /**
     * @return java.util.Vector
     */
    public java.util.Vector getMembers()
    {
        return members;
    }

    void createXMLStructure()
    {
        Enumeration elements = members.elements();
        DDSLogNodeMember member = null;
        // One slot for each File attribute. The array is new on each call because setElement keeps
        // the reference rather than a copy.
        DDSLogNodeAttribute attributes[] = new DDSLogNodeAttribute[6];
        DDSLogNodeElement xmlElement = null;

        for (int i = 0; i < 6; i++)
        {
            attributes[i] = new DDSLogNodeAttribute();
        }

        // first compute whether this file has any failures

        hasErrors = 0;

        while (elements.hasMoreElements())
        {
            member = (DDSLogNodeMember) elements.nextElement();

            // The shared counter rises once per failing member, not once per file. A file with two
            // failing members adds 2 while hasErrors stays 1, and each further call adds again.
            if (member.getHasLoadErrors() == 2 || member.getHasConvErrors() == 2)
            {
                hasErrors = 1;
                DDSLogGenerator.numFailedDSPFs++;
            }
        }

        // add in the file information
        if (members.size() > 0)
        {
            // File-level values come from the first member only; members added by addMember(Node)
            // copy them from the same parent file node. With no members the root element is never
            // set and gets no children.
            member = (DDSLogNodeMember) members.get(0);

            attributes[0].name = "serverName";
            attributes[0].value = member.getServerName();

            attributes[1].name = "libraryName";
            attributes[1].value = member.getLibraryName();

            attributes[2].name = "fileName";
            attributes[2].value = member.getFileName();

            attributes[3].name = "preceedingEventData";
            attributes[3].value = member.getPreceedingEventData();

            attributes[4].name = "trailingEventData";
            attributes[4].value = member.getTrailingEventData();

            attributes[5].name = "hasErrors";
            attributes[5].value = new Integer(hasErrors).toString();

            xmlRoot.setElement("File", attributes, null);

            // Heading is added before any member child, so it is written as the root's first
            // child.
            xmlElement = xmlRoot.addChild();
            xmlElement.setElement("Heading", null, member.getHeading());
        }

        elements = members.elements();
        while (elements.hasMoreElements())
        {
            member = (DDSLogNodeMember) elements.nextElement();

            // Each member builds its own subtree under a new root child, in vector order. Its root
            // must be set before it builds its structure.
            xmlElement = xmlRoot.addChild();
            member.setXmlRoot(xmlElement);
            member.createXMLStructure();
        }

    }

    /**
     * Accessor method for filePath.
     * 
     * @return String filePath.
     */
    public String getFilePath()
    {
        return filePath;
    }

    /**
     * @return int
     */
    public int getHasErrors()
    {
        return hasErrors;
    }

    /**
     * Accessor method for xmlRoot.
     * 
     * @return DDSLogNodeElement xmlRoot.
     */
    public DDSLogNodeElement getXmlRoot()
    {
        return xmlRoot;
    }

    /**
     * Debug dump to standard output: a separator, the file path, then each member's own printout.
     */
    void printFile()
    {
        System.out.println("+++++++++++++++++++++++++++++++++++++++++");
        System.out.println(filePath);

        Enumeration elements = members.elements();

        while (elements.hasMoreElements())
        {
            ((DDSLogNodeMember) elements.nextElement()).printMember();
        }
    }

    public void setErrorLevel()
    {
        members.elements();
    }

    /**
     * Accessor method for filePath.
     * 
     * @param newFilePath
     *            String filePath.
     */
    public void setFilePath(String newFilePath)
    {
        filePath = newFilePath;
    }

    /**
     * @param newHasErrors
     *            int
     */
    public void setHasErrors(int newHasErrors)
    {
        hasErrors = newHasErrors;
    }

    /**
     * Accessor method for xmlRoot.
     * 
     * @param newXmlRoot
     *            DDSLogNodeElement xmlRoot.
     */
    public void setXmlRoot(DDSLogNodeElement newXmlRoot)
    {
        xmlRoot = newXmlRoot;
    }

    /**
     * @param newMember
     *            org.w3c.dom.Node
     */
    void addMember(Node newMember)
    {

        DDSLogNodeMember logMember = null;
        Enumeration elements = members.elements();
        boolean memberFound = false;

        NamedNodeMap fileAttributes = null;
        NamedNodeMap memberAttributes = null;
        NamedNodeMap eventAttributes = null;

        memberAttributes = newMember.getAttributes();
        Node file = newMember.getParentNode();

        NodeList children = null;
        NodeList sectionChildren = null;

        String serverName = null;
        String libraryName = null;
        String fileName = null;
        // The name is trimmed before comparing, and names stored here are trimmed too. A name that
        // differs only in surrounding spaces therefore counts as a duplicate.
        String memName = memberAttributes.getNamedItem("memberName").getNodeValue().trim();

        // try to find member
        while (elements.hasMoreElements() && !memberFound)
        {
            logMember = (DDSLogNodeMember) elements.nextElement();

            if (logMember.getMemberName().equals(memName))
            {
                memberFound = true;
            }
        }

        // When a member with this name is already held, the new node is ignored entirely,
        // including its messages and records.
        if (memberFound)
        {
            return;
        }

        fileAttributes = file.getAttributes();
        serverName = fileAttributes.getNamedItem("serverName").getNodeValue();
        // serverName must contain '>': the name runs from index 1 up to the first '>', so "<SYS1>"
        // becomes "SYS1". Without '>', substring throws StringIndexOutOfBoundsException.
        // libraryName and fileName are not trimmed.
        int rightBracket = serverName.indexOf(">");
        serverName = serverName.substring(1, rightBracket);

        libraryName = fileAttributes.getNamedItem("libraryName").getNodeValue();
        fileName = fileAttributes.getNamedItem("fileName").getNodeValue();

        logMember = new DDSLogNodeMember();
        logMember.setServerName(serverName);
        logMember.setLibraryName(libraryName);
        logMember.setFileName(fileName);
        logMember.setMemberName(memName);

        // Each flag attribute must exist and hold an integer after trimming. A missing one gives a
        // NullPointerException and a non-numeric one a NumberFormatException.
        logMember.setHasLoadErrors(Integer.parseInt(memberAttributes.getNamedItem("hasLoadErrors").getNodeValue().trim()));

        logMember.setHasConvErrors(Integer.parseInt(memberAttributes.getNamedItem("hasConvErrors").getNodeValue().trim()));

        logMember.setHasMemLoadMsg(Integer.parseInt(memberAttributes.getNamedItem("hasMemLoadMsg").getNodeValue().trim()));

        logMember.setHasMemConvMsg(Integer.parseInt(memberAttributes.getNamedItem("hasMemConvMsg").getNodeValue().trim()));

        // get event data
        eventAttributes = file.getAttributes();
        // Event data is read from the parent file node, not from the member node.
        logMember.setPreceedingEventData(eventAttributes.getNamedItem("preceedingEventData").getNodeValue().trim());
        logMember.setTrailingEventData(eventAttributes.getNamedItem("trailingEventData").getNodeValue().trim());

        // process the member's child nodes
        children = newMember.getChildNodes();

        Node child = null;
        Node sectionChild = null;

        // Only child elements named Heading, TimeStamp, Load, Conversion and Record are used;
        // whitespace text nodes and other names fall through every branch.
        for (int j = 0; j < children.getLength(); j++)
        {

            child = children.item(j);

            if (child.getNodeName().equals("Heading"))
            {
                // Reads the first child's value, so an empty Heading has no first child and throws
                // a NullPointerException.
                logMember.setHeading(child.getFirstChild().getNodeValue().trim());
            }
            else if (child.getNodeName().equals("TimeStamp"))
            {
                logMember.setTimeStamp(child.getFirstChild().getNodeValue().trim());
            }
            else if (child.getNodeName().equals("Load"))
            {
                memberAttributes = child.getAttributes();
                logMember.setNumLoadErrors(Integer.parseInt(memberAttributes.getNamedItem("numLoadErrors").getNodeValue().trim()));

                // do messages
                sectionChildren = child.getChildNodes();

                for (int i = 0; i < sectionChildren.getLength(); i++)
                {
                    sectionChild = sectionChildren.item(i);

                    if (sectionChild.getNodeName().equals("Error"))
                    {
                        DDSLogNodeMessage logMsg = new DDSLogNodeMessage();
                        logMsg.createMessage(sectionChild);
                        // Only Error children are kept. Load and conversion errors share one
                        // message list, in document order.
                        logMember.getMemberMessages().add(logMsg);
                    }
                }
            }
            else if (child.getNodeName().equals("Conversion"))
            {
                memberAttributes = child.getAttributes();

                logMember.setNumConversionErrors(Integer.parseInt(memberAttributes.getNamedItem("numConvErrors").getNodeValue().trim()));

                // do messages
                sectionChildren = child.getChildNodes();

                for (int i = 0; i < sectionChildren.getLength(); i++)
                {
                    sectionChild = sectionChildren.item(i);

                    if (sectionChild.getNodeName().equals("Error"))
                    {
                        DDSLogNodeMessage logMsg = new DDSLogNodeMessage();
                        logMsg.createMessage(sectionChild);
                        logMember.getMemberMessages().add(logMsg);
                    }
                }
            }
            else if (child.getNodeName().equals("Record"))
            {
                // Record parsing is left to the member.
                logMember.addRecord(child);
            }
        }

        // The member is added only after all its children are processed, so a failure partway
        // through leaves members unchanged.
        members.add(logMember);

    }
}
