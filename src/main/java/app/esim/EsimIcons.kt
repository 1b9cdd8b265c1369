package app.esim

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Icons of the eSIM screens. Material core icons where one fits; the copy, SIM and QR shapes are
 * drawn here, as the core set has none.
 */
internal object EsimIcons {
    val Back: ImageVector get() = Icons.AutoMirrored.Filled.ArrowBack
    val Error: ImageVector get() = Icons.Filled.Warning
    val cancelIcon: ImageVector get() = Icons.Filled.Close

    /** Two overlapping sheets. */
    val Copy: ImageVector by lazy {
        materialIcon(name = "Esim.Copy") {
            materialPath {
                moveTo(4f, 2f)
                horizontalLineTo(16f)
                verticalLineTo(4f)
                horizontalLineTo(6f)
                verticalLineTo(16f)
                horizontalLineTo(4f)
                close()
            }
            materialPath {
                moveTo(8f, 6f)
                horizontalLineTo(20f)
                verticalLineTo(22f)
                horizontalLineTo(8f)
                close()
                // Drawn the other way round, so it cuts the inside out of the front sheet.
                moveTo(10f, 8f)
                verticalLineTo(20f)
                horizontalLineTo(18f)
                verticalLineTo(8f)
                close()
            }
        }
    }

    /** A SIM card with its chip cut out, for the empty list. */
    val Empty: ImageVector by lazy {
        materialIcon(name = "Esim.Empty") {
            materialPath {
                moveTo(6f, 2f)
                horizontalLineTo(14f)
                lineTo(19f, 7f)
                verticalLineTo(22f)
                horizontalLineTo(6f)
                close()
                moveTo(9f, 11f)
                verticalLineTo(18f)
                horizontalLineTo(16f)
                verticalLineTo(11f)
                close()
            }
        }
    }

    /** Three QR finder squares, drawn while no QR image can be shown. */
    val placeholderIcon: ImageVector by lazy {
        materialIcon(name = "Esim.QrPlaceholder") {
            materialPath {
                for ((x, y) in listOf(3f to 3f, 14f to 3f, 3f to 14f)) {
                    moveTo(x, y)
                    horizontalLineTo(x + 7f)
                    verticalLineTo(y + 7f)
                    horizontalLineTo(x)
                    close()
                    moveTo(x + 1.5f, y + 1.5f)
                    verticalLineTo(y + 5.5f)
                    horizontalLineTo(x + 5.5f)
                    verticalLineTo(y + 1.5f)
                    close()
                    moveTo(x + 2.5f, y + 2.5f)
                    horizontalLineTo(x + 4.5f)
                    verticalLineTo(y + 4.5f)
                    horizontalLineTo(x + 2.5f)
                    close()
                }
                moveTo(14f, 14f)
                horizontalLineTo(17f)
                verticalLineTo(17f)
                horizontalLineTo(14f)
                close()
                moveTo(18f, 18f)
                horizontalLineTo(21f)
                verticalLineTo(21f)
                horizontalLineTo(18f)
                close()
            }
        }
    }
}
