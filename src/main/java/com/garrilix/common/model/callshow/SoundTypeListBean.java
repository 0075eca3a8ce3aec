package com.garrilix.common.model.callshow;

import java.util.List;

/**
 * A list of sounds as the server sends it: {@code result.data.retcode} ("0000" = found) and {@code result.data.data}.
 */
public class SoundTypeListBean {

    public static class Result {
        public Data data;

        public static class Data {
            public String retcode;
            public List<Data_2> data;

            /** One sound. The play, select and use flags are the list's own state and are not sent. */
            public static class Data_2 {
                public String id;
                public String title;
                public String singer;
                public String audiourl;
                public String imgurl;
                public String ringUl;
                /** "1" when the sound is among the favourites, else "0". */
                public String is_store;
                public transient boolean play;
                public transient boolean select;
                public transient boolean use;

                public String is_store() {
                    return is_store;
                }

                public void set_store(String store) {
                    is_store = store;
                }

                public boolean isPlay() {
                    return play;
                }

                public void setPlay(boolean play) {
                    this.play = play;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }

                public boolean isUse() {
                    return use;
                }

                public void setUse(boolean use) {
                    this.use = use;
                }
            }
        }
    }
}
