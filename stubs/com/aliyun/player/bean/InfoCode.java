// Stand-in for the Aliyun player SDK's InfoCode (see AliPlayerFactory.java): the kinds of InfoBean
// this player reports.
package com.aliyun.player.bean;

public enum InfoCode {
    CurrentPosition, BufferedPosition
}
