package com.ibm.etools.msg.editor.commands;

import java.util.List;

/** A command that creates model objects; the editor selects them after it runs. */
public interface ICreateChildrenCommand {
    List getNewChildren();
}
