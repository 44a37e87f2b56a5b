// Stand-in for the component test framework's command model (com.ibm.wbit.comptest.common.models.command,
// the maker's library): carries a client's response to an interactive event.
package com.ibm.wbit.comptest.common.models.command;

public interface SendResponseEventCommand extends Command {
}
