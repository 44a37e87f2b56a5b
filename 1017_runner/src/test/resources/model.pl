#!/usr/bin/perl
# Plays the workbench's side of a server runner's control channel (what 1015's CommonServerModel
# does): listens on <port>, and for each runner reply sends the next command; after the last
# command it reads one more reply and closes the channel.
# Usage: perl model.pl <port> <command> ...   (e.g. PING "APPLICATION_START&MyApp" "STOP&false")
use strict;
use IO::Socket::INET;
my $port = shift or die "usage: model.pl <port> <command> ...\n";
my $listen = IO::Socket::INET->new(LocalAddr => '127.0.0.1', LocalPort => $port, Listen => 1, ReuseAddr => 1)
	or die "cannot listen on $port: $!\n";
my $runner = $listen->accept or die "no runner connected\n";
$runner->autoflush(1);
$| = 1;
for my $cmd (@ARGV, undef) {
	my $reply = <$runner>;
	last unless defined $reply;
	print "runner: $reply";
	last unless defined $cmd;
	sleep 1;
	print "model:  $cmd\n";
	print $runner "$cmd\n";
}
close $runner;
