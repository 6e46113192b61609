/*
 * Seeds a greenDAO database with rows that differ in order id, status and loctime. It checks the
 * filtered, sorted and limited query, then changes one row's status and checks that the row drops
 * out of the filter.
 */
package com.torsaza.driver.greendao;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Location rows as OrderPresenter reads them: by order and status, oldest first, limited. */
@RunWith(RobolectricTestRunner.class)
public class LatlngInfoDaoTest {

    @Test
    public void unsentRowsOfOneOrderComeBackOldestFirst() {
        DaoSession session = new DaoMaster(new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "latlng-test.db")
                .getWritableDb()).newSession();
        LatlngInfoDao dao = session.getLatlngInfoDao();
        // Only loctimes 300, 100 and 200 belong to order A with status 0. Loctime 50 has status 2
        // and loctime 10 belongs to B, so ascending with limit 2 gives 100 then 200.
        dao.insert(new LatlngInfo(null, "A", "{\"latitude\":1}", 0, 300));
        dao.insert(new LatlngInfo(null, "A", "{\"latitude\":2}", 0, 100));
        dao.insert(new LatlngInfo(null, "A", "{\"latitude\":3}", 2, 50));
        dao.insert(new LatlngInfo(null, "B", "{\"latitude\":4}", 0, 10));
        dao.insert(new LatlngInfo(null, "A", "{\"latitude\":5}", 0, 200));

        List<LatlngInfo> rows = session.queryBuilder(LatlngInfo.class)
                .where(LatlngInfoDao.Properties.Orderid.eq("A"), LatlngInfoDao.Properties.Status.eq(0))
                .orderAsc(LatlngInfoDao.Properties.Loctime).limit(2).list();
        assertEquals(2, rows.size());
        assertEquals(100, rows.get(0).getLoctime());
        assertEquals(200, rows.get(1).getLoctime());

        // Marking the 100 row with status 2 leaves 300 and 200 unsent, which is why the recount is
        // 2.
        rows.get(0).setStatus(2);
        dao.update(rows.get(0));
        assertEquals(2, session.queryBuilder(LatlngInfo.class)
                .where(LatlngInfoDao.Properties.Orderid.eq("A"), LatlngInfoDao.Properties.Status.eq(0)).list().size());
    }
}
