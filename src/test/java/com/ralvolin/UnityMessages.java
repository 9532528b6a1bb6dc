package com.ralvolin;

import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

// The messages that the Unity stand-in logged, as the game's scripts would receive them.
final class UnityMessages
{
    static List<String> sent()
    {
        return ShadowLog.getLogsForTag("Unity").stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith("UnitySendMessage")).collect(Collectors.toList());
    }
}
