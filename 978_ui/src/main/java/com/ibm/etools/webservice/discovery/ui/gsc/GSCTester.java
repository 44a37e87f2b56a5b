/*
 * Supplies the tester commands: generate returns a factory with no commands, and launch returns a
 * factory holding one GSCLaunchCommand built from the given TestInfo.
 */
package com.ibm.etools.webservice.discovery.ui.gsc;

import java.util.Vector;

import org.eclipse.wst.command.internal.env.core.ICommandFactory;
import org.eclipse.wst.command.internal.env.core.SimpleCommandFactory;
import org.eclipse.wst.ws.internal.wsrt.IWebServiceTester;
import org.eclipse.wst.ws.internal.wsrt.TestInfo;

public class GSCTester implements IWebServiceTester {
	
    public ICommandFactory generate(TestInfo info) {
        Vector aVector = new Vector();
        return new SimpleCommandFactory(aVector);
    }

    public ICommandFactory launch(TestInfo info) {
        Vector aVector = new Vector();
        aVector.add(new GSCLaunchCommand(info));
        return new SimpleCommandFactory(aVector);
    }
}
