/*
 * Customizes the chat screen: it swaps in a message adapter that shows read labels, wires its own
 * input-bar buttons inside the RongExtension view, and drives hold-to-talk recording through
 * AudioRecordManager. onViewCreated looks up the views and registers this fragment as their click
 * listener, so onClick and the touch handler both need it to have run first. The photo and
 * location pickers are started for a result, and their data comes back through onActivityResult to
 * sendImage or sendLocation. The record panel's visibility is the shared state: the voice button
 * shows it, and the words button, edit text, emoticon toggle, collapse callback and back press
 * hide it.
 */
package io.rong.imkit;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.manager.AudioPlayManager;
import io.rong.imkit.manager.AudioRecordManager;
import io.rong.imkit.plugin.image.PictureSelectorActivity;
import io.rong.imkit.plugin.location.AMapLocationActivity;
import io.rong.imkit.utilities.PermissionCheckUtil;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.LocationMessage;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class CustomConversationFragment extends ConversationFragment implements View.OnClickListener {

    /**
     * Request codes for the two pickers; onActivityResult handles these itself and hands any other
     * code to the parent.
     */
    public static final int REQUEST_PHOTO = 2333;
    public static final int REQUEST_LOCATION = 2334;

    private RongExtension rongExtension;
    private ImageView switchWords;
    private ImageView switchVoice;
    private FrameLayout recordContainer;
    private ImageView switchPhoto;
    private Button record;
    private ImageView switchCall;
    private ImageView switchLocation;
    private FrameLayout headerContainer;

    /**
     * Hold-to-talk gesture state: mUpDirection is true while the finger has slid up past the slop.
     * mLastTouchY is set only on the down event, so every slide is measured from where the press
     * began.
     */
    private boolean mUpDirection;
    private float mLastTouchY;
    /**
     * System touch slop in pixels, set in onViewCreated; slides shorter than this don't toggle
     * cancel mode.
     */
    private float mOffsetLimit;

    @Override
    public MessageListAdapter onResolveAdapter(Context context) {
        // Replaces the default adapter so that sent messages in private chats show a read-status
        // label.
        return new ReadStatusMessageListAdapter(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The input buttons are looked up inside the extension view, so the extension's layout
        // must contain these ids or the listener calls below fail.
        rongExtension = (RongExtension) view.findViewById(R.id.rc_extension);
        switchWords = (ImageView) rongExtension.findViewById(R.id.iv_words);
        switchVoice = (ImageView) rongExtension.findViewById(R.id.iv_voice);
        recordContainer = (FrameLayout) rongExtension.findViewById(R.id.content);
        switchPhoto = (ImageView) rongExtension.findViewById(R.id.iv_photo);
        record = (Button) rongExtension.findViewById(R.id.tv_record);
        switchCall = (ImageView) rongExtension.findViewById(R.id.iv_call);
        switchLocation = (ImageView) rongExtension.findViewById(R.id.iv_location);
        headerContainer = (FrameLayout) view.findViewById(R.id.header_container);
        mOffsetLimit = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        switchWords.setOnClickListener(this);
        switchVoice.setOnClickListener(this);
        switchPhoto.setOnClickListener(this);
        switchCall.setOnClickListener(this);
        switchLocation.setOnClickListener(this);
        record.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onVoiceInputTouch(v, event);
                // Returning false leaves the event unconsumed, so the button still gets its normal
                // press handling.
                return false;
            }
        });
    }

    private void onVoiceInputTouch(View v, MotionEvent event) {
        String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};
        if (!PermissionCheckUtil.checkPermissions(getActivity(), permissions)) {
            // Permission is requested only on the down event, with request code 100, so one held
            // gesture doesn't trigger a request for every move event.
            if (event.getAction() == 0) {
                PermissionCheckUtil.requestPermissions(this, permissions, 100);
            }
        } else {
            // 0 = down, 2 = move, 1 = up, 3 = cancel
            if (event.getAction() == 0) {
                AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                // A non-normal audio mode, such as during a call, blocks recording; the early
                // return also skips the typing-status send below.
                if (audioManager.getMode() != AudioManager.MODE_NORMAL) {
                    Toast.makeText(getContext(), getContext().getString(R.string.rc_voip_occupying), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Any voice message that is playing is stopped before a new recording starts.
                AudioPlayManager.getInstance().stopPlay();
                AudioRecordManager.getInstance().startRecord(v.getRootView(), this.getConversationType(), this.getTargetId());
                // Reset for each press: the start Y is saved and cancel mode is cleared.
                mLastTouchY = event.getY();
                mUpDirection = false;
                ((Button) v).setText(R.string.rc_audio_input_hover);
            } else if (event.getAction() == 2) {
                // Example with a slop of 16: down at y=300, then a move to y=280 gives
                // 300-280=20>16, so cancel mode turns on, once per slide.
                if (mLastTouchY - event.getY() > mOffsetLimit && !mUpDirection) {
                    mUpDirection = true;
                    AudioRecordManager.getInstance().willCancelRecord();
                    ((Button) v).setText(R.string.rc_audio_input);
                } else if (event.getY() - mLastTouchY > -mOffsetLimit && mUpDirection) {
                    mUpDirection = false;
                    AudioRecordManager.getInstance().continueRecord();
                    ((Button) v).setText(R.string.rc_audio_input_hover);
                }
            } else if (event.getAction() == 1 || event.getAction() == 3) {
                // Up and cancel events end the recording the same way.
                AudioRecordManager.getInstance().stopRecord();
                ((Button) v).setText(R.string.rc_audio_input);
            }

            // Runs after every handled event, moves included, so in a private chat the peer gets
            // repeated typing status tagged with the voice message type string.
            if (this.getConversationType().equals(Conversation.ConversationType.PRIVATE)) {
                RongIMClient.getInstance().sendTypingStatus(this.getConversationType(), this.getTargetId(), "RC:VcMsg");
            }
        }
    }

    /**
     * Hides only the call button; call it after onViewCreated, because the field is null before
     * that.
     */
    public void setCustomerServiceMode() {
        switchCall.setVisibility(View.GONE);
    }
    /**
     * Appends the view, so each call stacks another view in the header container.
     */
    public void setHeaderView(View view) {
        headerContainer.addView(view);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_words) {
            // When the keyboard isn't already up, private RongExtension methods are called by
            // reflection in this order: close the plugin board, show the keyboard, then close the
            // emoticon board.
            if (!rongExtension.isKeyBoardActive) {
                invokeNoParameterMethod(rongExtension, rongExtension.getClass(), "hidePluginBoard");
                invokeNoParameterMethod(rongExtension, rongExtension.getClass(), "showInputKeyBoard");
                invokeNoParameterMethod(rongExtension, rongExtension.getClass(), "hideEmoticonBoard");
            }
            // The record panel is hidden whether or not the keyboard was already active.
            hideRecordExtension();
        } else if (v.getId() == R.id.iv_voice) {
            // The extension board is collapsed first, and then the record panel is shown.
            rongExtension.collapseExtension();
            recordContainer.setVisibility(View.VISIBLE);
        } else {
            Intent intent;
            int requestCode;
            if (v.getId() == R.id.iv_photo) {
                String[] permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
                // Goes on to the picker only when the utility returns true; otherwise the tap ends
                // here and the user must tap again.
                if (!PermissionCheckUtil.requestPermissions(this, permission)) {
                    return;
                }

                intent = new Intent(getActivity(), PictureSelectorActivity.class);
                requestCode = REQUEST_PHOTO;
                startActivityForResult(intent, requestCode);
            } else if (v.getId() == R.id.iv_call) {
                // The call is always placed as a private conversation with this chat's target id,
                // whatever the fragment's own conversation type is; setPackage limits the implicit
                // intent to this app.
                Intent i = new Intent("io.rong.intent.action.voip.SINGLEVIDEO");
                i.putExtra("conversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase());
                i.putExtra("targetId", getTargetId());
                i.putExtra("callAction", "ACTION_OUTGOING_CALL");
                i.setPackage(getActivity().getPackageName());
                startActivity(i);
            } else if (v.getId() == R.id.iv_location) {
                String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_NETWORK_STATE};
                // Unlike the photo branch, this checks first, requests only when a permission is
                // missing, and then stops; the picker opens on a later tap.
                if (!PermissionCheckUtil.checkPermissions(getActivity(), permissions)) {
                    PermissionCheckUtil.requestPermissions(this, permissions);
                    return;
                }

                intent = new Intent(getActivity(), AMapLocationActivity.class);
                requestCode = REQUEST_LOCATION;
                startActivityForResult(intent, requestCode);
            }
        }
    }

    private void sendLocation(Intent data) {
        // Missing coordinates default to 0.0. The message goes to the current target and
        // conversation type, and the three null arguments mean no send callbacks are observed.
        LocationMessage message = LocationMessage.obtain(data.getDoubleExtra("lat", 0.0D), data.getDoubleExtra("lng", 0.0D), data.getStringExtra("poi"), Uri.parse(data.getStringExtra("thumb")));
        io.rong.imlib.model.Message locationMessage = io.rong.imlib.model.Message.obtain(this.getTargetId(), this.getConversationType(), message);
        RongIM.getInstance().sendLocationMessage(locationMessage, null, null, null);
        if (this.getConversationType().equals(Conversation.ConversationType.PRIVATE)) {
            RongIMClient.getInstance().sendTypingStatus(this.getConversationType(), this.getTargetId(), "RC:LBSMsg");
        }

    }

    /**
     * The selected images come back as a Uri list under the intent's return-result key. They go to
     * the parent's onImageResult along with the original-quality flag, which defaults to false.
     */
    private void sendImage(Intent data) {
        boolean sendOrigin = data.getBooleanExtra("sendOrigin", false);
        ArrayList<Uri> picList = data.getParcelableArrayListExtra("android.intent.extra.RETURN_RESULT");
        this.onImageResult(picList, sendOrigin);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are sent, so a cancelled picker does nothing; these two codes
        // never reach the parent.
        if (requestCode == REQUEST_PHOTO) {
            if (resultCode == Activity.RESULT_OK) {
                sendImage(data);
            }
        } else if (requestCode == REQUEST_LOCATION) {
            if (resultCode == Activity.RESULT_OK) {
                sendLocation(data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The collapse, emoticon and edit-text callbacks all hide the record panel, so switching to
     * any other input mode closes hold-to-talk.
     */
    @Override
    public void onExtensionCollapsed() {
        hideRecordExtension();
    }

    @Override
    public void onEmoticonToggleClick(View emoticonToggle, ViewGroup extensionBoard) {
        hideRecordExtension();
    }

    @Override
    public void onEditTextClick(EditText editText) {
        hideRecordExtension();
    }

    /**
     * Hides the whole input area, voice button included.
     */
    public void disableExtension() {
        rongExtension.setVisibility(View.GONE);
    }

    public RongExtension getCustomRongExtension() {
        return rongExtension;
    }

    private void hideRecordExtension() {
        if (recordContainer.getVisibility() == View.VISIBLE) {
            recordContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back first closes an open record panel and returns true to consume the press; only when
        // the panel is closed does the parent handle back.
        if (recordContainer.getVisibility() == View.VISIBLE) {
            recordContainer.setVisibility(View.GONE);
            return true;
        }
        return super.onBackPressed();
    }

    // Calls a private no-argument method of the given class via reflection.
    private void invokeNoParameterMethod(Object handler, Class clazz, String functionName) {
        try {
            // getDeclaredMethod looks only at methods declared directly on clazz. Any failure is
            // printed and swallowed, so a missing method leaves the input state unchanged and
            // raises no error.
            Method method = clazz.getDeclaredMethod(functionName);
            if (method != null) {
                method.setAccessible(true);
                method.invoke(handler);
            }
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
