// Stand-in for the Aliyun player SDK's AliPlayer (see AliPlayerFactory.java).
package com.aliyun.player;

import com.aliyun.player.source.UrlSource;

public interface AliPlayer extends IPlayer {
    void setDataSource(UrlSource source);
}
