package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.lifecycle.Lifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesBTest {
    public static class PlainService extends LifecycleAwareService {
    }

    @Test
    public void poolKeepsItsCapacityAndRefusesDoubleRelease() {
        BoundedObjectPool pool = new BoundedObjectPool(2);
        assertNull(pool.acquire());
        Object first = new Object();
        Object second = new Object();
        assertTrue(pool.releaseIfAbsent(first));
        assertThrows(IllegalStateException.class, () -> pool.releaseIfAbsent(first));
        assertTrue(pool.releaseIfAbsent(second));
        assertFalse(pool.releaseIfAbsent(new Object()));
        assertSame(second, pool.acquire());
        assertSame(first, pool.acquire());
        assertNull(pool.acquire());
        assertThrows(IllegalArgumentException.class, () -> new BoundedObjectPool(0));

        RecycledSlot slot = RecycledSlot.obtain();
        assertNotSame(slot, RecycledSlot.obtain());
        RecycledSlot.POOL.releaseIfAbsent(slot);
        assertSame(slot, RecycledSlot.obtain());
    }

    @Test
    public void verticalRunCentersBetweenAnchorsByBias() {
        ConstraintWidget parent = new ConstraintWidget();
        VerticalRun parentRun = new VerticalRun(parent);
        parent.e = parentRun;
        // Fixed height 50 held between the parent's top (+10) and bottom (-20).
        VerticalRun fixed = child(parent, 1);
        fixed.b.height = 50;
        fixed.b.d0 = 0.3F;
        // Match constraint (spread) takes the whole span.
        VerticalRun spread = child(parent, 3);
        fixed.d();
        spread.d();
        assertFalse(fixed.h.j);
        parentRun.h.d(0);
        parentRun.i.d(200);
        // Span 10..180, free 120, 0.3 of it is 36.
        assertEquals(46, fixed.h.g);
        assertEquals(96, fixed.i.g);
        fixed.e();
        assertEquals(46, fixed.b.Y);
        assertEquals(10, spread.h.g);
        assertEquals(180, spread.i.g);
        assertEquals(170, spread.e.g);

        fixed.f();
        assertFalse(fixed.h.j || fixed.i.j || fixed.baseline.j || fixed.e.j);
    }

    private static VerticalRun child(ConstraintWidget parent, int behavior) {
        ConstraintWidget widget = new ConstraintWidget();
        widget.S = parent;
        widget.o0[1] = behavior;
        VerticalRun run = new VerticalRun(widget);
        widget.e = run;
        widget.I.f = parent.I;
        widget.I.margin = 10;
        widget.K.f = parent.K;
        widget.K.margin = 20;
        return run;
    }

    @Test
    public void verticalRunSizesFromRatioAndParentPercent() {
        ConstraintWidget parent = new ConstraintWidget();
        VerticalRun parentRun = new VerticalRun(parent);
        parent.e = parentRun;

        ConstraintWidget ratio = new ConstraintWidget();
        ratio.o0[1] = 3;
        ratio.s = 3;
        ratio.W = 1;
        ratio.V = 1.5F;
        ratio.d = new VerticalRun(ratio);
        VerticalRun ratioRun = new VerticalRun(ratio);
        ratio.e = ratioRun;

        ConstraintWidget percent = new ConstraintWidget();
        percent.S = parent;
        percent.o0[1] = 3;
        percent.s = 2;
        percent.z = 0.5F;
        VerticalRun percentRun = new VerticalRun(percent);
        percent.e = percentRun;

        ratioRun.d();
        percentRun.d();
        assertFalse(ratioRun.e.j || percentRun.e.j);
        assertFalse(ratioRun.k());
        // Width 100 divided by the ratio 1.5, rounded.
        ratio.d.e.d(100);
        assertEquals(67, ratioRun.e.g);
        // Half of 301, rounded.
        parentRun.e.d(301);
        assertEquals(151, percentRun.e.g);
    }

    @Test
    public void liteMessagesAnswerTheRuntimeByMethodNumber() {
        ProtoMessageBase base = (ProtoMessageBase) new ProtoMessageLite().dynamicMethod(6, null);
        assertSame(base, base.dynamicMethod(6, null));
        assertEquals((byte) 1, base.dynamicMethod(1, null));
        Object created = base.dynamicMethod(4, null);
        assertTrue(created instanceof ProtoMessageLite);
        assertNotSame(base, created);
        assertTrue(base.dynamicMethod(5, null) instanceof LiteBuilder);
        assertTrue(base.dynamicMethod(3, null) instanceof MessageInfo);
        assertThrows(NullPointerException.class, () -> base.dynamicMethod(7, null));
    }

    @Test
    public void rectComparatorOrdersTopThenStartSideThenBottomThenEnd() {
        NodeInfoWrapper a = r -> r.set(0, 0, 10, 10);
        NodeInfoWrapper b = r -> r.set(20, 0, 30, 10);
        NodeInfoWrapper c = r -> r.set(20, 0, 30, 20);
        NodeInfoWrapper d = r -> r.set(0, 5, 10, 10);
        NodeInfoWrapper e = r -> r.set(20, 0, 40, 20);
        List<NodeInfoWrapper> nodes = new ArrayList<>(Arrays.asList(d, e, c, b, a));
        nodes.sort(new RectPositionComparator(false, new BoundsAdapter() { }));
        assertEquals(Arrays.asList(a, b, c, e, d), nodes);
        nodes.sort(new RectPositionComparator(true, new BoundsAdapter() { }));
        assertEquals(Arrays.asList(b, e, c, a, d), nodes);
    }

    @Test
    public void serviceCallbacksDriveItsLifecycle() {
        ServiceController<PlainService> controller = Robolectric.buildService(PlainService.class);
        PlainService service = controller.create().get();
        assertEquals(Lifecycle.State.CREATED, service.getLifecycle().getCurrentState());
        service.onBind(new Intent());
        assertEquals(Lifecycle.State.STARTED, service.getLifecycle().getCurrentState());
        assertThrows(NullPointerException.class, () -> service.onBind(null));
        controller.destroy();
        assertEquals(Lifecycle.State.DESTROYED, service.getLifecycle().getCurrentState());
    }
}
