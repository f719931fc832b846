package message;

import com.velrivik.tsmart.cloud.entity.PushMessageBean;

import java.io.Serializable;

/**
 * One row of a message list: the cloud's message (read as data or as pushMessage), the list it was
 * fetched for (type: 1 system, 2 alarm, 3 invitation), and the row's edit state. The screens name
 * the select flag select, isSelect or isSelected, and the edit flag editable, showCheck or
 * isShowSelect: each is one value.
 */
public class MessageItem implements Serializable {
    private PushMessageBean data;
    private int type;
    private boolean showDate;
    private int listPosition;
    private boolean select;
    private boolean editable;

    public PushMessageBean getData() {
        return data;
    }

    public void setData(PushMessageBean data) {
        this.data = data;
    }

    public PushMessageBean getPushMessage() {
        return data;
    }

    public void setPushMessage(PushMessageBean pushMessage) {
        this.data = pushMessage;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean getShowDate() {
        return showDate;
    }

    public void setShowDate(boolean showDate) {
        this.showDate = showDate;
    }

    public int getListPosition() {
        return listPosition;
    }

    public void setListPosition(int listPosition) {
        this.listPosition = listPosition;
    }

    public boolean getSelect() {
        return select;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isSelected() {
        return select;
    }

    public void setSelected(boolean selected) {
        this.select = selected;
    }

    public boolean getEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean getShowCheck() {
        return editable;
    }

    public void setShowCheck(boolean showCheck) {
        this.editable = showCheck;
    }

    public boolean isShowSelect() {
        return editable;
    }

    public void setShowSelect(boolean showSelect) {
        this.editable = showSelect;
    }
}
