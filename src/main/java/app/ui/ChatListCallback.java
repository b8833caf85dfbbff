/*
 * Handles the response to a chat-list request. On success it converts every returned chat and its
 * messages into app model objects, replaces the application's chat list, posts an update event and
 * reports success. On failure it sends an error report and reports failure. The wrapped
 * StatusCallback is the only way the caller learns the outcome. The deviceId and tag are used only
 * to label the error report.
 */
package app.ui;

import app.api.ErrorReporter;
import app.api.StatusCallback;
import app.event.ChatUpdateEvent;
import app.model.ChatMessage;
import app.model.ChatThread;
import app.model.Customer;

import com.matkit.MatkitApplication;
import com.matkit.base.util.AppUtils;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.Chat;
import io.swagger.client.model.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatListCallback implements ApiCallback {
    public final String deviceId;
    public final String tag;
    public final StatusCallback callback;
    public ChatListCallback(String deviceId, String tag, StatusCallback callback) {
        this.deviceId = deviceId;
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public void onFailure(ApiException e, int statusCode, Map map) {
        // The visitor is the stored customer's email when a customer exists, otherwise the email
        // kept in preferences, which is an empty string when none was saved.
        Customer customer = FilterUtils.getCustomer(io.realm.n0_2.b0());
        String sessionId;
        if (customer == null) {
            sessionId = MatkitApplication.instance.preferences.getString("email", "");
        } else {
            sessionId = customer.getEmail();
        }
        // Only deviceId and the visitor are filled in. The other fields are logged literally as
        // null, and the report is labelled with the chats endpoint and the caller's tag.
        ErrorReporter.report("deviceId:" + deviceId + ", " +
                "itemId:null, " +
                "status:null, " +
                "type:null, " +
                "updateDate:null, " +
                "visitorId:" + sessionId, e, "Cartwise", "/api/chats", tag);
        this.callback.onResult(false);
    }

    @Override
    public void onSuccess(Object o, int statusCode, Map map) {
        List<Chat> resp = (List<Chat>) o;
        // A null body skips all processing, so the chat list, the event and the callback are all
        // left untouched.
        if(resp != null) {
            MatkitApplication application = MatkitApplication.instance;

            ArrayList<ChatThread> messages = new ArrayList<>();
            for (Chat chat : resp) {
                ChatThread chatThread = new ChatThread();
                chatThread.id = chat.getId();
                chatThread.name = chat.getName();
                if(chat.getUpdateDate() != null){
                    String.valueOf(chat.getUpdateDate().toString());
                }
                List<Message> responseMessages = chat.getMessages();
                ArrayList<ChatMessage> chatMessages = new ArrayList<>();

                for(Message message: responseMessages) {
                    ChatMessage chatMessage = new ChatMessage();
                    // A missing text becomes an empty string, so ChatMessage.text is never null.
                    if(message.getText() != null) {
                        chatMessage.text = message.getText().toString();
                    }else {
                        chatMessage.text = "";
                    }
                    chatMessage.id = message.getId();
                    chatMessage.author = message.getAuthor();
                    chatMessage.sentAt = message.getSentAt();
                    chatMessage.type = message.getType();
                    // Direction is stored as its string value, or as an empty string when absent.
                    chatMessage.direction = message.getDirection() != null ? message.getDirection().getValue() : "";
                    chatMessage.attachment = message.getAttachment();
                    chatMessage.extra = message.getExtra();
                    chatMessage.recipient = message.getRecipient();
                    chatMessage.fileName = message.getFileName();
                    chatMessage.mimeType = message.getMimeType();
                    chatMessage.width = message.getWidth();
                    chatMessage.height = message.getHeight();
                    chatMessage.date = AppUtils.safeString(message.getDate());
                    chatMessage.chatId = message.getChatId();

                    chatMessages.add(chatMessage);
                }

                chatThread.messages = chatMessages;
                if (chat.getType() != null) {
                    String.valueOf(chat.getType().getValue());
                }
                chatThread.status = chat.getStatus();

                messages.add(chatThread);
            }
            // The whole list is replaced rather than merged. It is set before the event is posted,
            // so subscribers handling the update read the new chats.
            application.chats = messages;

            ChatUpdateEvent event = new ChatUpdateEvent("update");
            org.greenrobot.eventbus.EventBus.getDefault().post(event);

            this.callback.onResult(true, "");
        }
    }

    @Override
    public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {

    }

    @Override
    public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {

    }
}
