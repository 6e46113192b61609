package com.torsaza.driver.entity.response;

import java.util.List;

/**
 * 消息列表 (chauffeurMsg)
 */
public class MessageResponse {
    private List<MsglistBean> msglist;

    public List<MsglistBean> getMsglist() {
        return msglist;
    }

    /**
     * A tapped message is re-encrypted whole into msg.php, so it keeps its body and time too.
     */
    public static class MsglistBean {
        private String id;
        private String title;
        private String content;
        private long addtime;

        public String getTitle() {
            return title;
        }
    }
}
