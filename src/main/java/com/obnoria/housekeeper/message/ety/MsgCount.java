/*
 * Reads the unread count nested under work in the message count reply.
 */
package com.obnoria.housekeeper.message.ety;

public class MsgCount {

    private Work work;

    public Work getWork() {
        return work;
    }

    public static class Work {

        private int unread;

        public int getUnread() {
            return unread;
        }
    }
}
