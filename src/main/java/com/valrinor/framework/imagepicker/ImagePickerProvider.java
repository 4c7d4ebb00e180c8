/*
 * Declares a FileProvider subclass that adds no behaviour of its own.
 */
package com.valrinor.framework.imagepicker;

import androidx.core.content.FileProvider;

public class ImagePickerProvider extends FileProvider {
}
