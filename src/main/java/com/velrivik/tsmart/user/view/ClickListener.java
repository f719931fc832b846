/*
 * Callback for the two photo-source choices offered by PhotoSelectDialog.
 */
package com.velrivik.tsmart.user.view;

public interface ClickListener {

    void onTakePhotoClick();

    void onChoosePhotoClick();
}
